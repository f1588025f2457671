/*
 * Plain data holder for one download record: a timestamp string, the language and the version each
 * kept as both an int id and a string code, and a user id. Defaults are zero ids and empty
 * strings, and the full constructor stores its arguments unchanged.
 */
package com.zalnobex.museudodouro.domain.model;

public class Download {

    private int mId;

    /**
     * Kept as a String and never parsed here, so its format is whatever the caller puts in; empty
     * by default.
     */
    private String mDownloadedAt;

    /**
     * Id and code are stored side by side with no check that they agree, and setting one leaves
     * the other untouched; the version id and code below work the same way.
     */
    private int mLanguageId;

    private String mLanguageCode;

    private int mVersionId;

    private String mVersionCode;

    private int mUserId;


    // --- Constructors ---
    public Download() {
        this.mId = 0;
        this.mDownloadedAt = "";
        this.mLanguageId = 0;
        this.mLanguageCode = "";
        this.mVersionId = 0;
        this.mVersionCode = "";
        this.mUserId = 0;
    }

    public Download(int id, String downloadedAt, int languageId, String languageCode, int versionId, String versionCode, int userId) {
        this.mId = id;
        this.mDownloadedAt = downloadedAt;
        this.mLanguageId = languageId;
        this.mLanguageCode = languageCode;
        this.mVersionId = versionId;
        this.mVersionCode = versionCode;
        this.mUserId = userId;
    }


    // --- Getters and Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getDownloadedAt() {
        return mDownloadedAt;
    }

    public void setDownloadedAt(String downloadedAt) {
        this.mDownloadedAt = downloadedAt;
    }

    public int getLanguageId() {
        return mLanguageId;
    }

    public void setLanguageId(int languageId) {
        this.mLanguageId = languageId;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.mLanguageCode = languageCode;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public void setVersionId(int versionId) {
        this.mVersionId = versionId;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }
}
