/*
 * Groups one ItemLM with lists of slideshow images, questions and answers. There is no
 * constructor, so every field starts null until its setter runs, and the setters keep the list
 * reference they are given, so later changes to that list show through the getter.
 */
package com.zalnobex.museudodouro.data.local.model;

import java.util.List;

public class ItemPojo {

    private ItemLM mItem;
    private List<SlideshowImageLM> mSlideshowImages;
    private List<QuestionLM> mQuestions;
    private List<AnswerLM> mAnswers;

    public ItemLM getItem() {
        return mItem;
    }

    public void setItem(ItemLM item) {
        mItem = item;
    }

    public List<SlideshowImageLM> getSlideshowImages() {
        return mSlideshowImages;
    }

    public void setSlideshowImages(List<SlideshowImageLM> slideshowImages) {
        mSlideshowImages = slideshowImages;
    }

    public List<QuestionLM> getQuestions() {
        return mQuestions;
    }

    public void setQuestions(List<QuestionLM> questions) {
        mQuestions = questions;
    }

    public List<AnswerLM> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<AnswerLM> answers) {
        mAnswers = answers;
    }
}
