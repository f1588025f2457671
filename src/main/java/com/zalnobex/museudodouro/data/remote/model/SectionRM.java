package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One room of the content document. The field names double as JSON keys.
 */
public class SectionRM {
	
	private int id;
	private int order;
	private String color;
	private String title;
	private List<ItemRM> points;
	
	/**
	 * Defaults for keys absent from the JSON; an explicit null still replaces them.
	 */
	public SectionRM() {
		this.id = 0;
		this.order = 0;
		this.color = "";
		this.title = "";
		this.points = new ArrayList<>();
	}
	
	public int getId() {
		return id;
	}
	
	public int getOrder() {
		return order;
	}
	
	public String getColor() {
		return color;
	}
	
	public String getTitle() {
		return title;
	}
	
	public List<ItemRM> getPoints() {
		return points;
	}
}
