/*
 * Records one download as a mutable record: its time string, the language and version it was for,
 * and a user id. The no-argument constructor sets strings to "" and ints to 0. The full
 * constructor copies its seven arguments in order, and the accessors read or replace single
 * fields.
 */
package com.zalnobex.museudodouro.data.model;

public class DownloadDM {

    // -- PROPERTIES -- //
    private int mId;
    /**
     * Kept as a String; nothing here parses or checks its format, so any text, including "", is
     * accepted.
     */
    private String mDownloadedAt;
    /**
     * Language and version are each held twice, as an id and as a code. The fields are
     * independent, so a setter on one leaves its partner untouched, and the caller must keep each
     * pair matching.
     */
    private int mLanguageId;
    private String mLanguageCode;
    private int mVersionId;
    private String mVersionCode;
    private int mUserId;


    // -- CONSTRUCTORS -- //
    public DownloadDM() {
        mId = 0;
        mDownloadedAt = "";
        mLanguageId = 0;
        mLanguageCode = "";
        mVersionId = 0;
        mVersionCode = "";
        mUserId = 0;
    }

    public DownloadDM(int id, String downloadedAt, int languageId, String languageCode,
                      int versionId, String versionCode, int userId) {
        mId = id;
        mDownloadedAt = downloadedAt;
        mLanguageId = languageId;
        mLanguageCode = languageCode;
        mVersionId = versionId;
        mVersionCode = versionCode;
        mUserId = userId;
    }


    // -- METHODS -- //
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
