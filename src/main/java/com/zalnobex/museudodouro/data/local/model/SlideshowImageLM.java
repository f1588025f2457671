/*
 * Holds one slideshow image string with an entry time and the item, section and tour ids it
 * belongs to, all set by the constructor and changeable by setters.
 */
package com.zalnobex.museudodouro.data.local.model;

public class SlideshowImageLM {

    private int mId;
    private String mImage;
    /**
     * An int with no unit or range defined here; this class neither checks it nor orders images by
     * it, so any ordering by entry time is up to whoever reads these objects.
     */
    private int mEntryTime;
    private int mItemId;
    private int mSectionId;
    private int mTourId;

    public SlideshowImageLM(int id, String image, int entryTime, int itemId, int sectionId,
                            int tourId) {
        mId = id;
        mImage = image;
        mEntryTime = entryTime;
        mItemId = itemId;
        mSectionId = sectionId;
        mTourId = tourId;
    }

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
