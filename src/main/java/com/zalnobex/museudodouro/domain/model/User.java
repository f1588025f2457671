/*
 * Describes a user by id, username, creation string, device language and two boolean flags, and
 * keeps lists of the user's Download and Session records. Apart from the id, its fields match
 * those of Statistics, which has two extra strings besides. Every field can be set freely through
 * setters, and no field is derived from another.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class User {
    private int mId;
    private String mUsername;
    private String mCreatedAt;
    private String mDeviceLanguage;
    private boolean mStatisticEnabled;
    private boolean mDetectionEnabled;
    private List<Download> mDownloads;
    private List<Session> mSessions;

    /**
     * Defaults give 0, empty strings, false flags and fresh empty ArrayLists. Unlike the other
     * constructor, this one guarantees non-null lists.
     */
    public User() {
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
     * Keeps the passed lists themselves, not copies, so later changes by the caller to those lists
     * are visible through getDownloads and getSessions.
     */
    public User(int id, String username, String createdAt, String deviceLanguage, boolean statisticEnabled,
                boolean detectionEnabled, List<Download> downloads, List<Session> sessions) {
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
        mId = id;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getDeviceLanguage() {
        return mDeviceLanguage;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        mDeviceLanguage = deviceLanguage;
    }

    public boolean statisticEnabled() {
        return mStatisticEnabled;
    }

    public void setStatisticEnabled(boolean statisticEnabled) {
        mStatisticEnabled = statisticEnabled;
    }

    public boolean detectionEnabled() {
        return mDetectionEnabled;
    }

    public void setDetectionEnabled(boolean detectionEnabled) {
        mDetectionEnabled = detectionEnabled;
    }

    public List<Download> getDownloads() {
        return mDownloads;
    }

    public void setDownloads(List<Download> downloads) {
        mDownloads = downloads;
    }

    /**
     * Returns the stored list itself, so adding to it changes this user's sessions directly.
     */
    public List<Session> getSessions() {
        return mSessions;
    }

    public void setSessions(List<Session> sessions) {
        mSessions = sessions;
    }
}
