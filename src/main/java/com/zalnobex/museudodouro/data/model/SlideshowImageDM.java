/*
 * Represents one image in an item's slideshow: an image reference string, an int entry time, and
 * the ids of its item, section and tour. The default constructor sets "" and zeros, and the full
 * constructor copies its six arguments.
 */
package com.zalnobex.museudodouro.data.model;

public class SlideshowImageDM {

    // -- PROPERTIES -- //
    private int mId;
    private String mImage;
    /**
     * An int whose unit is not fixed here; the class accepts any value, including negatives.
     */
    private int mEntryTime;
    private int mItemId;
    private int mSectionId;
    private int mTourId;


    // -- CONSTRUCTORS -- //
    public SlideshowImageDM() {
        mId = 0;
        mImage = "";
        mEntryTime = 0;
        mItemId = 0;
        mSectionId = 0;
        mTourId = 0;
    }

    /**
     * The fifth argument is named categoryId but is stored in mSectionId, so getSectionId returns
     * whatever was passed in that position.
     */
    public SlideshowImageDM(int id, String image, int entryTime, int itemId, int categoryId,
                            int tourId) {
        mId = id;
        mImage = image;
        mEntryTime = entryTime;
        mItemId = itemId;
        mSectionId = categoryId;
        mTourId = tourId;
    }


    // -- METHODS -- //
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public int getEntryTime() {
        return mEntryTime;
    }

    public void setEntryTime(int entryTime) {
        mEntryTime = entryTime;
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
