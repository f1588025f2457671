package com.zalnobex.museudodouro.data.remote.model;

/**
 * One gallery image of a point. time is in whole seconds. The field names double as JSON keys.
 */
public class SlideshowImageRM {
	
	private int id;
	private String url;
	private int time;
	
	public SlideshowImageRM() {
		this.id = 0;
		this.url = "";
		this.time = 0;
	}
	
	public int getId() {
		return id;
	}
	
	public String getUrl() {
		return url;
	}
	
	public int getTime() {
		return time;
	}
}
