/*
 * Holds one answer option's text, whether it is correct, and the ids of the question, item,
 * section and tour it sits under, all as plain mutable fields. The constructor sets every field
 * and each setter replaces one value, with no checks on any input.
 */
package com.zalnobex.museudodouro.data.local.model;

public class AnswerLM {

    private int mId;
    private String mAnswer;
    private boolean mIsCorrect;
    /**
     * The question, item, section and tour ids are independent ints, so changing one through its
     * setter leaves the others as they were.
     */
    private int mQuestionId;
    private int mItemId;
    private int mSectionId;
    private int mTourId;

    public AnswerLM(int id, String answer, boolean isCorrect, int questionId, int itemId,
                    int sectionId, int tourId) {
        mId = id;
        mAnswer = answer;
        mIsCorrect = isCorrect;
        mQuestionId = questionId;
        mItemId = itemId;
        mSectionId = sectionId;
        mTourId = tourId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public boolean isCorrect() {
        return mIsCorrect;
    }

    /**
     * The setter carries the Is prefix, while the matching getter is isCorrect().
     */
    public void setIsCorrect(boolean isCorrect) {
        mIsCorrect = isCorrect;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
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
}
