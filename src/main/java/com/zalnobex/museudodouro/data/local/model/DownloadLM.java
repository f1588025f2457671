/*
 * Records one download: when it happened, the language and version involved by both id and code,
 * and the user id. Every field is set by the constructor and can be replaced one at a time by its
 * setter, with no validation.
 */
package com.zalnobex.museudodouro.data.local.model;

public class DownloadLM {

    private int mId;
    /**
     * Kept as a String exactly as passed in; nothing here parses or checks its format, so
     * comparing or ordering these times is left to the caller.
     */
    private String mDownloadedAt;
    /**
     * Each id and its code are stored separately, so setting one does not update the other.
     */
    private int mLanguageId;
    private String mLanguageCode;
    private int mVersionId;
    private String mVersionCode;
    private int mUserId;

    public DownloadLM(int id, String downloadedAt, int languageId, String languageCode, int versionId,
                      String versionCode, int userId) {
        mId = id;
        mDownloadedAt = downloadedAt;
        mLanguageId = languageId;
        mLanguageCode = languageCode;
        mVersionId = versionId;
        mVersionCode = versionCode;
        mUserId = userId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getDownloadedAt() {
        return mDownloadedAt;
    }

    public void setDownloadedAt(String downloadedAt) {
        mDownloadedAt = downloadedAt;
    }

    public int getLanguageId() {
        return mLanguageId;
    }

    public void setLanguageId(int languageId) {
        mLanguageId = languageId;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public void setVersionId(int versionId) {
        mVersionId = versionId;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        mVersionCode = versionCode;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
