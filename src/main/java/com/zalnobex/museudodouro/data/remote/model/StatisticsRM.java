/*
 * The top-level statistics payload that StatisticsRemoteMapper builds from a StatisticsDM. It
 * holds the username, creation time, device language, two enable flags, two extra strings, and the
 * downloads and sessions lists. The snake_case fields give the JSON keys under field-name
 * serialization. The no-arg constructor leaves no field null, but the full constructor and the
 * setters accept null.
 */
package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

public class StatisticsRM {

	/**********************************************************************************************
	 * Vars
	 */
	private String username;
	private String created_at;
	private String device_language;
	/**
	 * Both flags are copied straight from the data model's isStatisticEnabled and
	 * isDetectionEnabled.
	 */
	private boolean statistic_enabled;
	private boolean detection_enabled;

	/**
	 * These extras are copied from the data model, whereas every ViewedItemRM built by the mapper
	 * gets "" for its extras.
	 */
	private String extra1;
	private String extra2;

	/**
	 * Each download and each session is a separate element; sessions carry their own viewed items.
	 */
	private List<DownloadRM> downloads;
	private List<SessionRM> sessions;


	/**********************************************************************************************
	 * Constructor
	 */
	public StatisticsRM() {
		// The defaults are empty strings, false and empty lists.
		username = "";
		created_at = "";
		device_language = "";
		statistic_enabled = false;
		detection_enabled = false;
		extra1 = "";
		extra2 = "";
		downloads = new ArrayList<>();
		sessions = new ArrayList<>();
	}

	/**
	 * Seven leading parameters are strings or booleans taken by position, so the mapper's call
	 * must keep this exact order; swapping two of them compiles without error.
	 */
	public StatisticsRM(String username,
	                    String createdAt,
	                    String deviceLanguage,
	                    boolean statisticEnabled,
	                    boolean detectionEnabled,
	                    String extra1,
	                    String extra2,
	                    List<DownloadRM> downloads,
	                    List<SessionRM> sessions) {
		this.username = username;
		this.created_at = createdAt;
		this.device_language = deviceLanguage;
		this.statistic_enabled = statisticEnabled;
		this.detection_enabled = detectionEnabled;
		this.extra1 = extra1;
		this.extra2 = extra2;
		// Both lists are kept by reference, not copied.
		this.downloads = downloads;
		this.sessions = sessions;
	}


	/**********************************************************************************************
	 * Getters & Setters
	 */
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreatedAt() {
		return created_at;
	}

	public void setCreatedAt(String createdAt) {
		this.created_at = createdAt;
	}

	public String getDeviceLanguage() {
		return device_language;
	}

	public void setDeviceLanguage(String deviceLanguage) {
		this.device_language = deviceLanguage;
	}

	public boolean isStatisticEnabled() {
		return statistic_enabled;
	}

	public void setStatisticEnabled(boolean statisticEnabled) {
		this.statistic_enabled = statisticEnabled;
	}

	public boolean isDetectionEnabled() {
		return detection_enabled;
	}

	public void setDetectionEnabled(boolean detectionEnabled) {
		this.detection_enabled = detectionEnabled;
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

	public List<DownloadRM> getDownloads() {
		return downloads;
	}

	public void setDownloads(List<DownloadRM> downloads) {
		this.downloads = downloads;
	}

	public List<SessionRM> getSessions() {
		return sessions;
	}

	public void setSessions(List<SessionRM> sessions) {
		this.sessions = sessions;
	}
}
