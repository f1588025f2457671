/*
 * Holds one download record for the statistics upload: language id, version id and the download
 * time as a string. The snake_case field is the JSON key when serialized by field name, as Gson
 * does by default.
 */
package com.zalnobex.museudodouro.data.remote.model;

public class DownloadRM {
	
	private int language;
	private int version;
	private String downloaded_at;
	
	/**
	 * The defaults are 0, 0 and "", so an instance built this way has no null field.
	 */
	public DownloadRM() {
		this.language = 0;
		this.version = 0;
		this.downloaded_at = "";
	}
	
	public DownloadRM(int language, int version, String downloadedAt) {
		this.language = language;
		this.version = version;
		this.downloaded_at = downloadedAt;
	}
	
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
	
	public String getDownloadedAt() {
		return downloaded_at;
	}
	
	public void setDownloadedAt(String downloadedAt) {
		this.downloaded_at = downloadedAt;
	}
}
