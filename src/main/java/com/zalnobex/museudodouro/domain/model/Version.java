/*
 * Holds a version record made of an id and four strings: code, title, icon and content info.
 */
package com.zalnobex.museudodouro.domain.model;

public class Version {
    private int mId;
    private String mCode;
    private String mTitle;
    private String mIcon;
    private String mContentInfo;

    /**
     * Every string starts empty instead of null, and the id starts at 0.
     */
    public Version() {
        mId = 0;
        mCode = "";
        mTitle = "";
        mIcon = "";
        mContentInfo = "";
    }

    /**
     * Arguments are stored as passed. Null strings are kept, so getters may return null after this
     * constructor or a setter.
     */
    public Version(int id, String code, String title, String icon, String contentInfo) {
        mId = id;
        mCode = code;
        mTitle = title;
        mIcon = icon;
        mContentInfo = contentInfo;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getContentInfo() {
        return mContentInfo;
    }

    public void setContentInfo(String contentInfo) {
        mContentInfo = contentInfo;
    }
}
