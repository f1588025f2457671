/*
 * Holds one item's data: its id and display number, title, cover and social-media image strings,
 * three text-plus-media pairs (a general version, an audio-description version and a sign-language
 * version), the section and tour ids it belongs to, and two mutable flags. The constructor takes
 * all fifteen values in field order and stores them unchanged, and each setter replaces a single
 * field. No field is checked, so null strings and any int values pass through.
 */
package com.zalnobex.museudodouro.data.local.model;

public class ItemLM {

    private int mId;
    /**
     * mNumber is separate from mId, so two items may share a number while keeping distinct ids,
     * and renumbering an item does not change its id.
     */
    private int mNumber;
    private String mTitle;
    /**
     * Image and media fields are plain Strings stored unchanged; nothing in this class loads,
     * resolves or checks them.
     */
    private String mCoverImage;
    private String mSocialMediaImage;
    /**
     * Each version keeps a media String and a description String; the sign-language version holds
     * a video where the other two hold audio.
     */
    private String mGeneralVersionAudio;
    private String mGeneralVersionDescription;
    private String mAudioDescriptionVersionAudio;
    private String mAudioDescriptionVersionDescription;
    private String mSignLanguageVersionVideo;
    private String mSignLanguageVersionDescription;
    /**
     * Both section and tour ids are stored, so the tour is known without a SectionLM; setSectionId
     * does not update mTourId, and setTourId does not update mSectionId.
     */
    private int mSectionId;
    private int mTourId;
    /**
     * These two flags are the only booleans and can be changed after construction through their
     * setters.
     */
    private boolean mIsFavorite;
    private boolean mWasMediaDescriptionConcluded;

    /**
     * Nine String parameters follow one another, so swapping two of them still compiles; match the
     * argument order to the field order when calling or extending this constructor.
     */
    public ItemLM(int id, int number, String title, String coverImage, String socialMediaImage,
                  String generalVersionAudio, String generalVersionDescription,
                  String audioDescriptionVersionAudio, String audioDescriptionVersionDescription,
                  String signLanguageVersionVideo, String signLanguageVersionDescription,
                  int sectionId, int tourId, boolean isFavorite,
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
        mSectionId = sectionId;
        mTourId = tourId;
        mIsFavorite = isFavorite;
        mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;
    }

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

    /**
     * The setter name includes Is, while the getter is just isFavorite().
     */
    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    /**
     * This getter uses the flag's own name with no is or get prefix; its setter is
     * setWasMediaDescriptionConcluded.
     */
    public boolean wasMediaDescriptionConcluded() {
        return mWasMediaDescriptionConcluded;
    }

    public void setWasMediaDescriptionConcluded(boolean wasMediaDescriptionConcluded) {
        mWasMediaDescriptionConcluded = wasMediaDescriptionConcluded;
    }
}
