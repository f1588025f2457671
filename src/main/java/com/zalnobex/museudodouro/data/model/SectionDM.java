/*
 * Groups the items of one section, together with its id, number, color string, title and tour id.
 * Strings default to "", ints to 0 and the item list to a new empty ArrayList. The full
 * constructor stores its six arguments unchanged.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class SectionDM {

    // -- PROPERTIES -- //
    private int mId;
    private int mNumber;
    /**
     * Stored as free text; this class does not parse or validate it.
     */
    private String mColor;
    private String mTitle;
    private List<ItemDM> mItems;
    private int mTourId;


    // -- CONSTRUCTORS -- //
    public SectionDM() {
        mId = 0;
        mNumber = 0;
        mColor = "";
        mTitle = "";
        mItems = new ArrayList<>();
        mTourId = 0;
    }

    public SectionDM(int id, int number, String color, String title, List<ItemDM> items,
                     int tourId) {
        mId = id;
        mNumber = number;
        mColor = color;
        mTitle = title;
        // The item list is the caller's own object, and getItems returns it again, so outside
        // changes to it alter this section. The section id inside each ItemDM is not updated by
        // this assignment.
        mItems = items;
        mTourId = tourId;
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

    public List<ItemDM> getItems() {
        return mItems;
    }

    public void setItems(List<ItemDM> items) {
        mItems = items;
    }

    public int getTourId() {
        return mTourId;
    }

    public void setTourId(int tourId) {
        mTourId = tourId;
    }

}
