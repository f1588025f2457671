/*
 * Holds one viewed point inside a session for upload: start and end times as strings, how long it
 * was shown, whether it was completed, how it was reached, three access flags, item and section
 * ids, and two extra strings. StatisticsRemoteMapper builds every instance it sends, always
 * setting both extras to "". The snake_case fields, including accessed_quizz with its double z,
 * are the JSON keys under field-name serialization, so renaming a field changes the payload.
 */
package com.zalnobex.museudodouro.data.remote.model;

public class ViewedItemRM {
	
	/**********************************************************************************************
	 * Vars
	 */
	private String started_at;
	private String ended_at;
	/**
	 * Copied unchanged from the data model's getTimeDisplayed, with no unit conversion, unlike the
	 * slideshow time in DataRemoteMapper.
	 */
	private long time_displayed;
	private boolean completed;
	/**
	 * A free-form string copied from getAccessedBy; no set of values is checked here.
	 */
	private String accessed_by;
	/**
	 * The spelling "quizz" is used in the field, the constructor parameter and the accessors
	 * alike.
	 */
	private boolean accessed_quizz;
	private boolean accessed_gallery;
	private boolean accessed_ar;
	
	private int item_id;
	private int section_id;
	
	/**
	 * Always "" when built by StatisticsRemoteMapper.
	 */
	private String extra1;
	private String extra2;
	
	/**********************************************************************************************
	 * Constructor
	 */
	public ViewedItemRM() {
		// The defaults are empty strings, zero and false, so no field is null.
		started_at = "";
		ended_at = "";
		time_displayed = 0;
		completed = false;
		accessed_by = "";
		accessed_quizz = false;
		accessed_gallery = false;
		accessed_ar = false;
		item_id = 0;
		section_id = 0;
		extra1 = "";
		extra2 = "";
	}
	
	/**
	 * The three boolean access flags (quiz, gallery, AR) sit next to each other after completed
	 * and accessedBy, so mixing them up compiles without error; nulls are stored as given.
	 */
	public ViewedItemRM(String start, String end, long timeDisplayed,
	                    boolean wasCompleted, String accessedBy,
	                    boolean accessedQuizz, boolean accessedGallery, boolean accessedAR,
	                    int itemId, int sectionId,
	                    String extra1, String extra2) {
		
		this.started_at = start;
		this.ended_at = end;
		this.time_displayed = timeDisplayed;
		this.completed = wasCompleted;
		this.accessed_by = accessedBy;
		this.accessed_quizz = accessedQuizz;
		this.accessed_gallery = accessedGallery;
		this.accessed_ar = accessedAR;
		this.item_id = itemId;
		this.section_id = sectionId;
		this.extra1 = extra1;
		this.extra2 = extra2;
	}
	
	/**********************************************************************************************
	 * Getters & Setters
	 */
	public String getStartedAt() {
		return started_at;
	}
	
	public void setStartedAt(String started_at) {
		this.started_at = started_at;
	}
	
	public String getEndedAt() {
		return ended_at;
	}
	
	public void setEndedAt(String ended_at) {
		this.ended_at = ended_at;
	}
	
	public long getTimeDisplayed() {
		return time_displayed;
	}
	
	public void setTimeDisplayed(long time_displayed) {
		this.time_displayed = time_displayed;
	}
	
	/**
	 * Reports completed; the mapper fills it from the data model's wasCompleted.
	 */
	public boolean isCompleted() {
		return completed;
	}
	
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	
	public String getAccessedBy() {
		return accessed_by;
	}
	
	public void setAccessedBy(String accessed_by) {
		this.accessed_by = accessed_by;
	}
	
	public boolean isAccessedQuizz() {
		return accessed_quizz;
	}
	
	public void setAccessedQuizz(boolean accessed_quizz) {
		this.accessed_quizz = accessed_quizz;
	}
	
	public boolean isAccessedGallery() {
		return accessed_gallery;
	}
	
	public void setAccessedGallery(boolean accessed_gallery) {
		this.accessed_gallery = accessed_gallery;
	}
	
	public boolean isAccessedAr() {
		return accessed_ar;
	}
	
	public void setAccessedAr(boolean accessed_ar) {
		this.accessed_ar = accessed_ar;
	}
	
	public int getItemId() {
		return item_id;
	}
	
	public void setItemId(int item_id) {
		this.item_id = item_id;
	}
	
	public int getSectionId() {
		return section_id;
	}
	
	public void setSectionId(int section_id) {
		this.section_id = section_id;
	}
	
	public String getExtra1() {
		return extra1;
	}
	
	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}
	
	public String getExtra2() {
		return extra2;
	}
	
	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}
}
