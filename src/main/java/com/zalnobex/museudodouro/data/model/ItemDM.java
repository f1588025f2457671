/*
 * Describes one item of a section: its number and title, cover and social image references, three
 * presentation variants each made of a media reference plus a description, a slideshow list, a
 * question list, the parent section and tour ids, and two boolean flags. The empty constructor
 * fills every String with "", both lists with new empty ArrayLists, the ints with 0 and the flags
 * with false, so a fresh instance has no null fields. The seventeen-argument constructor assigns
 * its parameters positionally. Getters return the stored references, including the live lists.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class ItemDM {

    // -- PROPERTIES -- //
    private int mId;
    /**
     * Separate from mId; this class neither derives one from the other nor checks either for
     * uniqueness.
     */
    private int mNumber;
    private String mTitle;
    private String mCoverImage;
    private String mSocialMediaImage;
    /**
     * Each variant is a pair of fields set independently. The general and audio-description
     * versions pair an audio reference with a description text, and the sign-language version
     * pairs a video reference with one. Nothing here requires both halves of a pair to be filled.
     */
    private String mGeneralVersionAudio;
    private String mGeneralVersionDescription;
    private String mAudioDescriptionVersionAudio;
    private String mAudioDescriptionVersionDescription;
    private String mSignLanguageVersionVideo;
    private String mSignLanguageVersionDescription;
    /**
     * Both lists are held by reference: getSlideshowImages and getQuestions hand out the same list
     * objects, so adding to one changes this item. Calling a setter replaces the whole list rather
     * than merging.
     */
    private List<SlideshowImageDM> mSlideshowImages;
    private List<QuestionDM> mQuestions;
    /**
     * These parent ids are duplicated here and inside each SlideshowImageDM and QuestionDM;
     * nothing propagates a change in one to the others.
     */
    private int mSectionId;
    private int mTourId;
    /**
     * Both flags default to false and are independent: setting one does not touch the other, and
     * neither affects the lists or ids.
     */
    private boolean mIsFavorite;
    private boolean mWasMediaDescriptionConcluded;


    // -- CONSTRUCTORS -- //
    public ItemDM() {

        mId = 0;
        mNumber = 0;
        mTitle = "";
        mCoverImage = "";
        mSocialMediaImage = "";
        mGeneralVersionAudio = "";
        mGeneralVersionDescription = "";
        mAudioDescriptionVersionAudio = "";
        mAudioDescriptionVersionDescription = "";
        mSignLanguageVersionVideo = "";
        mSignLanguageVersionDescription = "";
        mSlideshowImages = new ArrayList<>();
        mQuestions = new ArrayList<>();
        mSectionId = 0;
        mTourId = 0;
        mIsFavorite = false;
        mWasMediaDescriptionConcluded = false;

    }

    /**
     * Arguments map to fields strictly by position. Many neighbouring parameters share the String
     * type, so swapping two of them, such as a description and its audio reference, compiles and
     * goes unnoticed.
     */
    public ItemDM(int id, int number, String title, String coverImage, String socialMediaImage,
                  String generalVersionAudio, String generalVersionDescription,
                  String audioDescriptionVersionAudio,
                  String audioDescriptionVersionDescription, String signLanguageVersionVideo,
                  String signLanguageVersionDescription, List<SlideshowImageDM> slideshowImages,
                  List<QuestionDM> questions, int sectionId, int tourId, boolean isFavorite,
                  boolean wasMediaDescriptionConcluded) {

        mId = id;
        mNumber = number;
        mTitle = title;
        mCoverImage = coverImage;
        mSocialMediaImage = socialMediaImage;
        mGeneralVersionAudio = generalVersionAudio;
        mGeneralVersionDescription = generalVersionDescription;
        mAudioDescriptionVersionAudio = audioDescriptionVersionAudio;
        mAudioDescriptionVersionDescription = audioDescriptionVersionDescription;
        mSignLanguageVersionVideo = signLanguageVersionVideo;
        mSignLanguageVersionDescription = signLanguageVersionDescription;
        // No copy is made and null is accepted. Passing null here leaves getSlideshowImages
        // returning null, unlike an instance built with the empty constructor.
        mSlideshowImages = slideshowImages;
        mQuestions = questions;
        mSectionId = sectionId;
        mTourId = tourId;
        mIsFavorite = isFavorite;
        mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;

    }


    // -- METHODS -- //
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String coverImage) {
        mCoverImage = coverImage;
    }

    public String getSocialMediaImage() {
        return mSocialMediaImage;
    }

    public void setSocialMediaImage(String socialMediaImage) {
        mSocialMediaImage = socialMediaImage;
    }

    public String getGeneralVersionAudio() {
        return mGeneralVersionAudio;
    }

    public void setGeneralVersionAudio(String generalVersionAudio) {
        mGeneralVersionAudio = generalVersionAudio;
    }

    public String getGeneralVersionDescription() {
        return mGeneralVersionDescription;
    }

    public void setGeneralVersionDescription(String generalVersionDescription) {
        mGeneralVersionDescription = generalVersionDescription;
    }

    public String getAudioDescriptionVersionAudio() {
        return mAudioDescriptionVersionAudio;
    }

    public void setAudioDescriptionVersionAudio(String audioDescriptionVersionAudio) {
        mAudioDescriptionVersionAudio = audioDescriptionVersionAudio;
    }

    public String getAudioDescriptionVersionDescription() {
        return mAudioDescriptionVersionDescription;
    }

    public void setAudioDescriptionVersionDescription(String audioDescriptionVersionDescription) {
        mAudioDescriptionVersionDescription = audioDescriptionVersionDescription;
    }

    public String getSignLanguageVersionVideo() {
        return mSignLanguageVersionVideo;
    }

    public void setSignLanguageVersionVideo(String signLanguageVersionVideo) {
        mSignLanguageVersionVideo = signLanguageVersionVideo;
    }

    public String getSignLanguageVersionDescription() {
        return mSignLanguageVersionDescription;
    }

    public void setSignLanguageVersionDescription(String signLanguageVersionDescription) {
        mSignLanguageVersionDescription = signLanguageVersionDescription;
    }

    public List<SlideshowImageDM> getSlideshowImages() {
        return mSlideshowImages;
    }

    public void setSlideshowImages(List<SlideshowImageDM> slideshowImages) {
        mSlideshowImages = slideshowImages;
    }

    public List<QuestionDM> getQuestions() {
        return mQuestions;
    }

    public void setQuestions(List<QuestionDM> questions) {
        mQuestions = questions;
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

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    public boolean wasMediaDescriptionConcluded() {
        return mWasMediaDescriptionConcluded;
    }

    public void setWasMediaDescriptionConcluded(boolean wasMediaDescriptionConcluded) {
        mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;
    }

}
