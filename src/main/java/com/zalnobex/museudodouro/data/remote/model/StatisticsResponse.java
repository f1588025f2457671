package com.zalnobex.museudodouro.data.remote.model;

/**
 * The server's answer to a statistics upload, e.g.
 * {"status":true,"error":false,"message":"...","timestamp":"..."}. The field names double as JSON
 * keys.
 */
public class StatisticsResponse {
	
	private boolean status;
	private boolean error;
	private String message;
	private String timestamp;
	
	public StatisticsResponse() {
		this.status = false;
		this.error = false;
		this.message = "";
		this.timestamp = "";
	}
	
	public boolean getStatus() {
		return status;
	}
	
	public boolean getError() {
		return error;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
}
