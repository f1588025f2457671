package com.zalnobex.museudodouro.data.remote.model;

/**
 * One answer of a quiz question. The field names double as JSON keys.
 */
public class AnswerRM {
	
	private int id;
	private String answer;
	private boolean correct;
	
	public AnswerRM() {
		this.id = 0;
		this.answer = "";
		this.correct = false;
	}
	
	public int getId() {
		return id;
	}
	
	public String getAnswer() {
		return answer;
	}
	
	public boolean isCorrect() {
		return correct;
	}
}
