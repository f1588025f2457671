/*
 * Data holder for one item: a number, a title, image strings, three media variants each pairing a
 * media string with a description, slideshow images and questions, the owning section and tour
 * ids, and two boolean flags. Identity and ordering follow different rules: equals and hashCode
 * use id and number together, while compareTo looks at the number only. List fields are stored and
 * returned by reference, so a caller editing a returned list edits the item itself.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Item implements Comparable<Item> {

    private int mId;

    private int mNumber;

    private String mTitle;

    private String mCoverImage;

    private String mSocialMediaImage;

    /**
     * The variants below each come as a media string plus its description text: general audio,
     * audio-description audio, and sign-language video.
     */
    private String mGeneralVersionAudio;

    private String mGeneralVersionDescription;

    private String mAudioDescriptionVersionAudio;

    private String mAudioDescriptionVersionDescription;

    private String mSignLanguageVersionVideo;

    private String mSignLanguageVersionDescription;

    /**
     * The default constructor starts it as an empty ArrayList, but the full constructor and setter
     * accept any list, null included.
     */
    private List<SlideshowImage> mSlideshowImages;

    /**
     * Same ownership rule as the slideshow list: the caller's list is the one stored and returned.
     */
    private List<Question> mQuestions;

    private int mSectionId;

    private int mTourId;

    /**
     * Both flags default to false and change only through their setters or the full constructor.
     */
    private boolean mIsFavorite;

    private boolean mWasMediaDescriptionConcluded;


    // --- Constructors ---
    public Item() {
        this.mId = 0;
        this.mNumber = 0;
        this.mTitle = "";
        this.mCoverImage = "";
        this.mSocialMediaImage = "";
        this.mGeneralVersionAudio = "";
        this.mGeneralVersionDescription = "";
        this.mAudioDescriptionVersionAudio = "";
        this.mAudioDescriptionVersionDescription = "";
        this.mSignLanguageVersionVideo = "";
        this.mSignLanguageVersionDescription = "";
        // Fresh empty lists, so a default-built item returns no null from the list getters until a
        // setter replaces them.
        this.mSlideshowImages = new ArrayList<>();
        this.mQuestions = new ArrayList<>();
        this.mSectionId = 0;
        this.mTourId = 0;
        this.mIsFavorite = false;
        this.mWasMediaDescriptionConcluded = false;
    }

    public Item(int id, int number, String title, String coverImage, String socialMediaImage, String generalVersionAudio, String generalVersionDescription, String audioDescriptionVersionAudio, String audioDescriptionVersionDescription, String signLanguageVersionVideo, String signLanguageVersionDescription, List<SlideshowImage> slideshowImages, List<Question> questions, int sectionId, int tourId, boolean isFavorite, boolean wasMediaDescriptionConcluded) {
        this.mId = id;
        this.mNumber = number;
        this.mTitle = title;
        this.mCoverImage = coverImage;
        this.mSocialMediaImage = socialMediaImage;
        this.mGeneralVersionAudio = generalVersionAudio;
        this.mGeneralVersionDescription = generalVersionDescription;
        this.mAudioDescriptionVersionAudio = audioDescriptionVersionAudio;
        this.mAudioDescriptionVersionDescription = audioDescriptionVersionDescription;
        this.mSignLanguageVersionVideo = signLanguageVersionVideo;
        this.mSignLanguageVersionDescription = signLanguageVersionDescription;
        // No copies are made: later changes to these lists by the caller show up in the item.
        this.mSlideshowImages = slideshowImages;
        this.mQuestions = questions;
        this.mSectionId = sectionId;
        this.mTourId = tourId;
        this.mIsFavorite = isFavorite;
        this.mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;
    }


    // --- Getters and Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        this.mNumber = number;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String coverImage) {
        this.mCoverImage = coverImage;
    }

    public String getSocialMediaImage() {
        return mSocialMediaImage;
    }

    public void setSocialMediaImage(String socialMediaImage) {
        this.mSocialMediaImage = socialMediaImage;
    }

    public String getGeneralVersionAudio() {
        return mGeneralVersionAudio;
    }

    public void setGeneralVersionAudio(String generalVersionAudio) {
        this.mGeneralVersionAudio = generalVersionAudio;
    }

    public String getGeneralVersionDescription() {
        return mGeneralVersionDescription;
    }

    public void setGeneralVersionDescription(String generalVersionDescription) {
        this.mGeneralVersionDescription = generalVersionDescription;
    }

    public String getAudioDescriptionVersionAudio() {
        return mAudioDescriptionVersionAudio;
    }

    public void setAudioDescriptionVersionAudio(String audioDescriptionVersionAudio) {
        this.mAudioDescriptionVersionAudio = audioDescriptionVersionAudio;
    }

    public String getAudioDescriptionVersionDescription() {
        return mAudioDescriptionVersionDescription;
    }

    public void setAudioDescriptionVersionDescription(String audioDescriptionVersionDescription) {
        this.mAudioDescriptionVersionDescription = audioDescriptionVersionDescription;
    }

    public String getSignLanguageVersionVideo() {
        return mSignLanguageVersionVideo;
    }

    public void setSignLanguageVersionVideo(String signLanguageVersionVideo) {
        this.mSignLanguageVersionVideo = signLanguageVersionVideo;
    }

    public String getSignLanguageVersionDescription() {
        return mSignLanguageVersionDescription;
    }

    public void setSignLanguageVersionDescription(String signLanguageVersionDescription) {
        this.mSignLanguageVersionDescription = signLanguageVersionDescription;
    }

    public List<SlideshowImage> getSlideshowImages() {
        return mSlideshowImages;
    }

    public void setSlideshowImages(List<SlideshowImage> slideshowImages) {
        this.mSlideshowImages = slideshowImages;
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    public void setQuestions(List<Question> questions) {
        this.mQuestions = questions;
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

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
    }

    public boolean wasMediaDescriptionConcluded() {
        return mWasMediaDescriptionConcluded;
    }

    public void setWasMediaDescriptionConcluded(boolean wasMediaDescriptionConcluded) {
        this.mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;
    }


    /**
     * Two items are equal when both id and number match; title, lists and flags are ignored. For
     * example, ids 5 and 5 with numbers 2 and 3 are not equal, while two objects with id 5 and
     * number 2 are equal even if their titles differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Item)) return false;

        Item item = (Item) obj;
        return this.mId == item.mId && this.mNumber == item.mNumber;
    }

    /**
     * Hashes the same two fields that equals compares, so equal items share a hash code; changing
     * id or number while the item sits in a hashed collection leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mNumber);
    }

    /**
     * Ascending by number alone: 3 against 7 gives -1, 7 against 3 gives 1, and equal numbers give
     * 0. Ids are not consulted, so items with the same number but different ids compare as 0
     * although equals returns false, and a TreeSet would keep only one of them. A null argument
     * throws NullPointerException at the first getNumber call.
     */
    @Override
    public int compareTo(Item item) {
        if (this.getNumber() == item.getNumber()) {
            return 0;
        } else if (this.getNumber() < item.getNumber()) {
            return -1;
        } else {
            return 1;
        }
    }
}
