/*
 * Data holder for one session: start and end times as strings, the list of viewed items, and the
 * language, version and user ids in force. Defaults are zero ids, empty strings and a new empty
 * list; the full constructor and setters store values unchanged.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Session {

    private int mId;

    /**
     * Both time fields are plain strings with no parsing or order check, so an end time earlier
     * than the start is not rejected here.
     */
    private String mStartedAt;

    private String mEndedAt;

    /**
     * Unlike the other fields this one has no private modifier, so classes in the same package can
     * reach it directly as well as through the getter and setter; the list is stored and returned
     * by reference.
     */
    List<ViewedItem> mViewedItems;

    private int mLanguageId;

    private int mVersionId;

    private int mUserId;

    // --- Constructors ---
    public Session(){
        this.mId = 0;
        this.mStartedAt = "";
        this.mEndedAt = "";
        this.mViewedItems = new ArrayList<>();
        this.mLanguageId = 0;
        this.mVersionId = 0;
        this.mUserId = 0;
    }

    public Session(int id, String startedAt, String endedAt, List<ViewedItem> viewedItems, int languageId, int versionId, int userId){
        this.mId = id;
        this.mStartedAt = startedAt;
        this.mEndedAt = endedAt;
        this.mViewedItems = viewedItems;
        this.mLanguageId = languageId;
        this.mVersionId = versionId;
        this.mUserId = userId;
    }

    // --- Getters & Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getStartedAt() {
        return mStartedAt;
    }

    public void setStartedAt(String startedAt) {
        this.mStartedAt = startedAt;
    }

    public String getEndedAt() {
        return mEndedAt;
    }

    public void setEndedAt(String endedAt) {
        this.mEndedAt = endedAt;
    }

    public List<ViewedItem> getViewedItems() {
        return mViewedItems;
    }

    public void setViewedItems(List<ViewedItem> viewedItems) {
        this.mViewedItems = viewedItems;
    }

    public int getLanguageId() {
        return mLanguageId;
    }

    public void setLanguageId(int languageId) {
        this.mLanguageId = languageId;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public void setVersionId(int versionId) {
        this.mVersionId = versionId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }
}
