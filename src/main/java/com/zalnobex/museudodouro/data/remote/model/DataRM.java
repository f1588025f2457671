package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the content document. The field names double as JSON keys.
 */
public class DataRM {
	
	private int id;
	private String facebook;
	private String instagram;
	private String twitter;
	private List<SectionRM> rooms;
	
	/**
	 * Defaults for keys absent from the JSON; an explicit null still replaces them.
	 */
	public DataRM() {
		this.id = 0;
		this.facebook = "";
		this.instagram = "";
		this.twitter = "";
		this.rooms = new ArrayList<>();
	}
	
	public int getId() {
		return id;
	}
	
	public String getFacebook() {
		return facebook;
	}
	
	public String getInstagram() {
		return instagram;
	}
	
	public String getTwitter() {
		return twitter;
	}
	
	public List<SectionRM> getRooms() {
		return rooms;
	}
}
