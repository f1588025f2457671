/*
 * Represents a user: an id, username, creation time and device language as strings, two on/off
 * preferences, and the user's downloads and sessions as lists. Each field has a getter and a
 * setter, but the two flags are read through statisticEnabled and detectionEnabled rather than
 * get-style names.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class UserDM {
    private int mId;
    private String mUsername;
    private String mCreatedAt;
    private String mDeviceLanguage;
    private boolean mStatisticEnabled;
    private boolean mDetectionEnabled;
    private List<DownloadDM> mDownloads;
    private List<SessionDM> mSessions;

    /**
     * Defaults are all non-null: id 0, empty strings, both flags false and fresh empty lists, so a
     * new user starts with nothing recorded and both options off.
     */
    public UserDM() {
        mId = 0;
        mUsername = "";
        mCreatedAt = "";
        mDeviceLanguage = "";
        mStatisticEnabled = false;
        mDetectionEnabled = false;
        mDownloads = new ArrayList<>();
        mSessions = new ArrayList<>();
    }

    /**
     * Each argument is assigned directly; both lists are shared with the caller rather than
     * copied, and createdAt is kept as a string with no parsing or format check.
     */
    public UserDM(int id, String username, String createdAt,
                  String deviceLanguage, boolean statisticEnabled, boolean detectionEnabled,
                  List<DownloadDM> downloads, List<SessionDM> sessions) {
        mId = id;
        mUsername = username;
        mCreatedAt = createdAt;
        mDeviceLanguage = deviceLanguage;
        mStatisticEnabled = statisticEnabled;
        mDetectionEnabled = detectionEnabled;
        mDownloads = downloads;
        mSessions = sessions;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    public String getDeviceLanguage() {
        return mDeviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.mDeviceLanguage = deviceLanguage;
    }

    public boolean statisticEnabled() {
        return mStatisticEnabled;
    }

    public void setStatisticEnabled(boolean statisticEnabled) {
        this.mStatisticEnabled = statisticEnabled;
    }

    public boolean detectionEnabled() {
        return mDetectionEnabled;
    }

    public void setDetectionEnabled(boolean detectionEnabled) {
        this.mDetectionEnabled = detectionEnabled;
    }

    public List<DownloadDM> getDownloads() {
        return mDownloads;
    }

    /**
     * This replaces the whole list reference, so passing null makes getDownloads return null
     * afterwards, unlike the empty list a default-built user has.
     */
    public void setDownloads(List<DownloadDM> downloads) {
        this.mDownloads = downloads;
    }

    public List<SessionDM> getSessions() {
        return mSessions;
    }

    public void setSessions(List<SessionDM> sessions) {
        this.mSessions = sessions;
    }
}
