/*
 * Data holder for one section: a number used for ordering, a color string, a title, its list of
 * items and a tour id. Sections sort by number through compareTo; equals is not overridden, so two
 * sections are equal only when they are the same object.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Section implements Comparable<Section> {

    private int mId;

    private int mNumber;

    private String mColor;

    private String mTitle;

    /**
     * Kept by reference; the default constructor starts it empty, and the list is not sorted here
     * even though Item is Comparable.
     */
    private List<Item> mItems;

    private int mTourId;


    // --- Constructors ---
    public Section() {
        this.mId = 0;
        this.mNumber = 0;
        this.mColor = "";
        this.mTitle = "";
        this.mItems = new ArrayList<>();
        this.mTourId = 0;
    }

    public Section(int id, int number, String color, String title, List<Item> items, int tourId) {
        this.mId = id;
        this.mNumber = number;
        this.mColor = color;
        this.mTitle = title;
        this.mItems = items;
        this.mTourId = tourId;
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

    public String getColor() {
        return mColor;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        this.mItems = items;
    }

    public int getTourId() {
        return mTourId;
    }

    public void setTourId(int tourId) {
        this.mTourId = tourId;
    }

    /**
     * Ascending by number: 1 against 4 gives -1, 4 against 1 gives 1, and equal numbers give 0
     * whatever the id or title.
     */
    @Override
    public int compareTo(Section section) {
        if (this.getNumber() == section.getNumber()) {
            return 0;
        } else if (this.getNumber() < section.getNumber()) {
            return -1;
        } else {
            return 1;
        }
    }
}
