/*
 * Holds one section's id, display number, color, title and tour id, each set by the constructor
 * and replaceable through its own setter without checks.
 */
package com.zalnobex.museudodouro.data.local.model;

public class SectionLM {

    private int mId;
    private int mNumber;
    /**
     * The color is kept as a String exactly as given; nothing here parses it, so any format is
     * accepted.
     */
    private String mColor;
    private String mTitle;
    private int mTourId;

    public SectionLM(int id, int number, String color, String title, int tourId) {
        mId = id;
        mNumber = number;
        mColor = color;
        mTitle = title;
        mTourId = tourId;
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

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTourId() {
        return mTourId;
    }

    public void setTourId(int tourId) {
        mTourId = tourId;
    }
}
