/*
 * Holds one question's text, its own id, the item, section and tour ids it belongs to, and a
 * selected-answer id, all set by the constructor and replaceable through setters.
 */
package com.zalnobex.museudodouro.data.local.model;

public class QuestionLM {

    private int mId;
    private String mQuestion;
    private int mItemId;
    private int mSectionId;
    private int mTourId;
    /**
     * A plain int stored as given; nothing here checks that it matches the id of any AnswerLM, and
     * because the constructor requires a value there is no separate unset state beyond whatever
     * int the caller passes.
     */
    private int mSelectedAnswerId;

    public QuestionLM(int id, String question, int itemId, int sectionId, int tourId,
                      int selectedAnswerId) {
        mId = id;
        mQuestion = question;
        mItemId = itemId;
        mSectionId = sectionId;
        mTourId = tourId;
        mSelectedAnswerId = selectedAnswerId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        mQuestion = question;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public void setSectionId(int sectionId) {
        mSectionId = sectionId;
    }

    public int getTourId() {
        return mTourId;
    }

    public void setTourId(int tourId) {
        mTourId = tourId;
    }

    public int getSelectedAnswerId() {
        return mSelectedAnswerId;
    }

    public void setSelectedAnswerId(int selectedAnswerId) {
        mSelectedAnswerId = selectedAnswerId;
    }
}
