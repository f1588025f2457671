/*
 * Holds one question: its text, a list of AnswerDM choices, the parent item, section and tour ids,
 * and the id of the selected answer. The no-argument constructor sets the text to "", the answers
 * to an empty ArrayList and every int to 0. The full constructor takes its seven values
 * positionally.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class QuestionDM {

    // -- PROPERTIES -- //
    private int mId;
    private String mQuestion;
    private List<AnswerDM> mAnswers;
    private int mItemId;
    private int mSectionId;
    private int mTourId;
    /**
     * A plain int with no link to mAnswers. Setting it does not check that an answer with that id
     * exists in the list, and a fresh instance holds 0.
     */
    private int mSelectedAnswerId;


    // -- CONSTRUCTORS -- //
    public QuestionDM() {
        mId = 0;
        mQuestion = "";
        mAnswers = new ArrayList<>();
        mItemId = 0;
        mSectionId = 0;
        mTourId = 0;
        mSelectedAnswerId = 0;
    }

    public QuestionDM(int id, String question, List<AnswerDM> answers, int itemId, int sectionId,
                      int tourId, int selectedAnswerId) {
        mId = id;
        mQuestion = question;
        // The list is kept by reference, so the caller and this question share one list object.
        // Each AnswerDM in it keeps its own question id, which this assignment does not update.
        mAnswers = answers;
        mItemId = itemId;
        mSectionId = sectionId;
        mTourId = tourId;
        mSelectedAnswerId = selectedAnswerId;
    }


    // -- METHODS -- //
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

    public List<AnswerDM> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<AnswerDM> answers) {
        this.mAnswers = answers;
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
