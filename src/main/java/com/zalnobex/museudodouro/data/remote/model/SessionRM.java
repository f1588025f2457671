/*
 * Holds one app session for upload: language and version ids, start and end times as strings, and
 * the viewed items stored as interest_points. Field names are the JSON keys when serialized by
 * field name, while the accessors use camelCase names.
 */
package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

public class SessionRM {

	/**********************************************************************************************
	 * Vars
	 */
	private int language;
	private int version;
	private String started_at;
	private String ended_at;
	/**
	 * StatisticsRemoteMapper fills this from the session's ViewedItemDM list, one ViewedItemRM per
	 * viewed item in the same order.
	 */
	private List<ViewedItemRM> interest_points;


	/**********************************************************************************************
	 * Constructor
	 */
	public SessionRM() {
		// The defaults are zeros, empty strings and an empty list, so nothing is null after this
		// constructor.
		language = 0;
		version = 0;
		started_at = "";
		ended_at = "";
		interest_points = new ArrayList<>();
	}

	/**
	 * The list is stored by reference, and nulls are accepted as given.
	 */
	public SessionRM(int language, int version, String started_at, String ended_at, List<ViewedItemRM> interest_points) {
		this.language = language;
		this.version = version;
		this.started_at = started_at;
		this.ended_at = ended_at;
		this.interest_points = interest_points;
	}


	/**********************************************************************************************
	 * Getters & Setters
	 */
	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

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

	/**
	 * Returns the stored list itself, so changes made through it affect this session.
	 */
	public List<ViewedItemRM> getInterestPoints() {
		return interest_points;
	}

	public void setInterestPoints(List<ViewedItemRM> interest_points) {
		this.interest_points = interest_points;
	}
}
