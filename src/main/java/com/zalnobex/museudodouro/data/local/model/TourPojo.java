/*
 * Bundles one TourLM with flat lists of sections, items, slideshow images, questions and answers
 * rather than nesting them per section or item. Nothing ties list entries to the tour, so grouping
 * by section or item must use the ids the entries carry, such as getSectionId() on ItemLM. All six
 * fields start null until set, and setters keep the given list references.
 */
package com.zalnobex.museudodouro.data.local.model;

import java.util.List;

public class TourPojo {

    private TourLM mTour;
    private List<SectionLM> mSections;
    private List<ItemLM> mItems;
    private List<SlideshowImageLM> mSlideshowImages;
    private List<QuestionLM> mQuestions;
    private List<AnswerLM> mAnswers;

    public TourLM getTour() {
        return mTour;
    }

    public void setTour(TourLM tour) {
        mTour = tour;
    }

    public List<SectionLM> getSections() {
        return mSections;
    }

    public void setSections(List<SectionLM> sections) {
        mSections = sections;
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
