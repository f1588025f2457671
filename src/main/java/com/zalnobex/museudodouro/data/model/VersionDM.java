/*
 * Carries one version entry as an int id plus four strings for code, title, icon and content info,
 * with a getter and setter for each and no behaviour beyond storing them.
 */
package com.zalnobex.museudodouro.data.model;

public class VersionDM {
    private int mId;
    private String mCode;
    private String mTitle;
    private String mIcon;
    private String mContentInfo;

    /**
     * Starting with id 0 and empty strings means every getter returns a non-null value before any
     * setter is called.
     */
    public VersionDM() {
        mId = 0;
        mCode = "";
        mTitle = "";
        mIcon = "";
        mContentInfo = "";
    }

    public VersionDM(int Id, String code, String title, String icon, String contentInfo) {
        mId = Id;
        mCode = code;
        mTitle = title;
        mIcon = icon;
        mContentInfo = contentInfo;
    }

    public int getId() {
        return mId;
    }

    public void setId(int Id) {
        mId = Id;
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
