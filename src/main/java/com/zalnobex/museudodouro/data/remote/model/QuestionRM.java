package com.zalnobex.museudodouro.data.remote.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One quiz question of a point with its answers. The field names double as JSON keys.
 */
public class QuestionRM {
	
	private int id;
	private String question;
	private List<AnswerRM> answers;
	
	public QuestionRM() {
		this.id = 0;
		this.question = "";
		this.answers = new ArrayList<>();
	}
	
	public int getId() {
		return id;
	}
	
	public String getQuestion() {
		return question;
	}
	
	public List<AnswerRM> getAnswers() {
		return answers;
	}
}
