/*
 * Data holder for one question: its text, its answer list, the ids of the item, section and tour
 * it belongs to, and the id of the answer chosen so far. Defaults are zero ids, empty text and a
 * new empty list.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Question {

    private int mId;

    private String mQuestion;

    /**
     * The list passed in or set is the same one getAnswers returns, so changes made through either
     * are shared.
     */
    private List<Answer> mAnswers;

    private int mItemId;

    private int mSectionId;

    private int mTourId;

    /**
     * An answer id, 0 by default; nothing here checks that it matches the id of an entry in
     * mAnswers, or works out correctness from that entry's isCorrect flag.
     */
    private int mSelectedAnswerId;

    // --- Constructors ---
    public Question(){
        this.mId = 0;
        this.mQuestion = "";
        this.mAnswers = new ArrayList<>();
        this.mItemId = 0;
        this.mSectionId = 0;
        this.mTourId = 0;
        this.mSelectedAnswerId = 0;
    }

    public Question(int id, String question, List<Answer> answers, int itemId, int sectionId, int tourId, int selectedAnswerId){
        this.mId = id;
        this.mQuestion = question;
        this.mAnswers = answers;
        this.mItemId = itemId;
        this.mSectionId = sectionId;
        this.mTourId = tourId;
        this.mSelectedAnswerId = selectedAnswerId;
    }


    // --- Getters & Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<Answer> answers) {
        this.mAnswers = answers;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        this.mItemId = itemId;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public void setSectionId(int sectionId) {
        this.mSectionId = sectionId;
    }

    public int getTourId() {
        return mTourId;
    }

    public void setTourId(int tourId) {
        this.mTourId = tourId;
    }

    public int getSelectedAnswerId() {
        return mSelectedAnswerId;
    }

    public void setSelectedAnswerId(int selectedAnswerId) {
        this.mSelectedAnswerId = selectedAnswerId;
    }
}
