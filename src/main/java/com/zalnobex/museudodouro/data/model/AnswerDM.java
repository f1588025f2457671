/*
 * Holds one answer option as a plain mutable record: its text, a correctness flag, and the ids of
 * the question, item, section and tour it sits under. The no-argument constructor gives every
 * field a non-null default ("" or 0 or false), and the seven-argument constructor stores each
 * argument as passed. Each getter and setter reads or replaces one field with no checks.
 */
package com.zalnobex.museudodouro.data.model;

public class AnswerDM {

    // -- PROPERTIES -- //
    private int mId;
    private String mAnswer;
    private boolean mIsCorrect;
    /**
     * These four parent ids are plain int copies. Changing the id of a QuestionDM, ItemDM or
     * SectionDM elsewhere does not update them, so they only match if whoever builds the answer
     * sets them together.
     */
    private int mQuestionId;
    private int mItemId;
    private int mSectionId;
    private int mTourId;


    // -- CONSTRUCTORS -- //
    public AnswerDM() {
        mId = 0;
        mAnswer = "";
        mIsCorrect = false;
        mQuestionId = 0;
        mItemId = 0;
        mSectionId = 0;
        mTourId = 0;
    }

    public AnswerDM(int id, String answer, boolean isCorrect, int questionId, int itemId,
                    int sectionId, int tourId) {
        mId = id;
        mAnswer = answer;
        mIsCorrect = isCorrect;
        mQuestionId = questionId;
        mItemId = itemId;
        mSectionId = sectionId;
        mTourId = tourId;
    }


    // -- METHODS -- //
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
