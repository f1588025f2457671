/*
 * Holds one session's id, start and end times, language and version ids, and user id, set together
 * by the constructor and changed one at a time by setters.
 */
package com.zalnobex.museudodouro.data.local.model;

public class SessionLM {

    private int mId;
    /**
     * Both times are Strings stored unparsed; nothing here checks their format or that the end
     * comes after the start.
     */
    private String mStartedAt;
    private String mEndedAt;
    /**
     * Language and version appear as ids only, unlike DownloadLM, which also keeps their codes.
     */
    private int mLanguageId;
    private int mVersionId;
    private int mUserId;

    public SessionLM(int id, String startedAt, String endedAt, int languageId, int versionId,
                     int userId) {
        mId = id;
        mStartedAt = startedAt;
        mEndedAt = endedAt;
        mLanguageId = languageId;
        mVersionId = versionId;
        mUserId = userId;
    }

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
