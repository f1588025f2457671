/*
 * Records one session: start and end time strings, a list of ViewedItemDM entries, and the
 * language, version and user ids. The no-argument constructor leaves both times as "", the ids as
 * 0 and the list empty. The seven-argument constructor stores everything as given, and the
 * accessors read or replace single fields.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class SessionDM {

    // -- PROPERTIES -- //
    private int mId;
    /**
     * Both times are kept as strings. Nothing here parses them or checks that the end follows the
     * start, and each defaults to "".
     */
    private String mStartedAt;
    private String mEndedAt;
    /**
     * Unlike the other fields, this one has package access. Classes in the same package can read
     * or reassign it directly, bypassing the setter.
     */
    List<ViewedItemDM> mViewedItems;
    private int mLanguageId;
    private int mVersionId;
    private int mUserId;


    // -- CONSTRUCTORS -- //
    public SessionDM() {
        mId = 0;
        mStartedAt = "";
        mEndedAt = "";
        mViewedItems = new ArrayList<>();
        mLanguageId = 0;
        mVersionId = 0;
        mUserId = 0;
    }

    public SessionDM(int id, String startedAt, String endedAt, List<ViewedItemDM> viewedItems,
                     int languageId, int versionId, int userId) {
        mId = id;
        mStartedAt = startedAt;
        mEndedAt = endedAt;
        mViewedItems = viewedItems;
        mLanguageId = languageId;
        mVersionId = versionId;
        mUserId = userId;
    }


    // -- METHODS -- //
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getStartedAt() {
        return mStartedAt;
    }

    public void setStartedAt(String startedAt) {
        mStartedAt = startedAt;
    }

    public String getEndedAt() {
        return mEndedAt;
    }

    public void setEndedAt(String endedAt) {
        mEndedAt = endedAt;
    }

    public List<ViewedItemDM> getViewedItems() {
        return mViewedItems;
    }

    public void setViewedItems(List<ViewedItemDM> viewedItems) {
        mViewedItems = viewedItems;
    }

    public int getLanguageId() {
        return mLanguageId;
    }

    public void setLanguageId(int languageId) {
        mLanguageId = languageId;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public void setVersionId(int versionId) {
        mVersionId = versionId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

}
