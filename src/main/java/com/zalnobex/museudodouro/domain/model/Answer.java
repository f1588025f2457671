/*
 * Plain data holder for one answer option: its text, whether it is correct, and the ids of the
 * question, item, section and tour it belongs to, held as bare ints rather than object links. The
 * no-argument constructor gives zero ids, empty text and false, while the full constructor and
 * setters store whatever they are passed.
 */
package com.zalnobex.museudodouro.domain.model;

public class Answer {

    private int mId;

    private String mAnswer;

    /**
     * Read back through isCorrect and written through setIsCorrect rather than a get/set pair.
     */
    private boolean mIsCorrect;

    /**
     * Nothing here checks that these ids match an existing question, item, section or tour; 0 is
     * the default.
     */
    private int mQuestionId;

    private int mItemId;

    private int mSectionId;

    private int mTourId;



    // --- Constructors ---
    public Answer(){
        this.mId = 0;
        this.mAnswer = "";
        this.mIsCorrect = false;
        this.mQuestionId = 0;
        this.mItemId = 0;
        this.mSectionId = 0;
        this.mTourId = 0;
    }

    public Answer(int id, String answer, boolean isCorrect, int questionId, int itemId, int sectionId, int tourId){
        this.mId = id;
        this.mAnswer = answer;
        this.mIsCorrect = isCorrect;
        this.mQuestionId = questionId;
        this.mItemId = itemId;
        this.mSectionId = sectionId;
        this.mTourId = tourId;
    }



    // --- Getters & Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }

    public boolean isCorrect() {
        return mIsCorrect;
    }

    public void setIsCorrect(boolean isCorrect) {
        this.mIsCorrect = isCorrect;
    }

    public int getQuestionId() {
        return mQuestionId;
    }

    public void setQuestionId(int questionId) {
        this.mQuestionId = questionId;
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
}
