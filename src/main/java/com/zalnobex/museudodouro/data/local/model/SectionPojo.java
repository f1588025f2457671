/*
 * Bundles one SectionLM with lists of its items, slideshow images, questions and answers. With no
 * constructor all five fields start null, so reading a list before its setter ran gives null
 * rather than an empty list. Setters keep the passed list itself, so the holder and the caller
 * share it.
 */
package com.zalnobex.museudodouro.data.local.model;

import java.util.List;

public class SectionPojo {

    private SectionLM mSection;
    private List<ItemLM> mItems;
    private List<SlideshowImageLM> mSlideshowImages;
    private List<QuestionLM> mQuestions;
    private List<AnswerLM> mAnswers;

    public SectionLM getSection() {
        return mSection;
    }

    public void setSection(SectionLM section) {
        mSection = section;
    }

    public List<ItemLM> getItems() {
        return mItems;
    }

    public void setItems(List<ItemLM> items) {
        mItems = items;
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
