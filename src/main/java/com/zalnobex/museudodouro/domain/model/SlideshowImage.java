/*
 * Holds one slideshow image: an image string, an entry time, and int ids linking it to an item, a
 * section and a tour. Its natural order is by entry time, so collections of these sort on that
 * field.
 */
package com.zalnobex.museudodouro.domain.model;

public class SlideshowImage implements Comparable<SlideshowImage>{
    private int mId;
    private String mImage;
    private int mEntryTime;
    private int mItemId;
    private int mSectionId;
    private int mTourId;

    /**
     * Defaults to zeros and an empty image string, so a default-built instance never returns null
     * from its getters.
     */
    public SlideshowImage() {
        mId = 0;
        mImage = "";
        mEntryTime = 0;
        mItemId = 0;
        mSectionId = 0;
        mTourId = 0;
    }

    public SlideshowImage(int id, String image, int entryTime, int itemId, int sectionId, int tourId) {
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

    @Override
    public int compareTo(SlideshowImage slideshowImage) {
        if (this.getEntryTime() == slideshowImage.getEntryTime()) return 0;
        else
            return this.getEntryTime() < slideshowImage.getEntryTime() ? -1 : 1;
    }
}
