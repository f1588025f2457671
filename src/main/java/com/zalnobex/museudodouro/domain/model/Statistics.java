/*
 * Groups a username, a creation string, a device language, two boolean flags, two extra strings,
 * and lists of Download and Session records. Its fields match those of User, except that it has no
 * id and adds the two extra strings. Lists are held by reference: the list-taking constructor, the
 * setters and the getters all pass the same list object. Changes a caller makes to a returned list
 * therefore show in this object.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Statistics {
    private String mUsername;
    private String mCreatedAt;
    private String mDeviceLanguage;
    private boolean mStatisticEnabled;
    private boolean mDetectionEnabled;
    private String mExtra1;
    private String mExtra2;
    private List<Download> mDownloads;
    private List<Session> mSessions;

    /**
     * Starts with empty strings, false flags and new empty ArrayLists, so a default-built instance
     * can be appended to without null checks.
     */
    public Statistics() {
        mUsername = "";
        mCreatedAt = "";
        mDeviceLanguage = "";
        mStatisticEnabled = false;
        mDetectionEnabled = false;
        mExtra1 = "";
        mExtra2 = "";
        mDownloads = new ArrayList<>();
        mSessions = new ArrayList<>();
    }

    /**
     * Stores each argument as given, with no copying or null checks. Passing null lists here
     * leaves getDownloads or getSessions returning null.
     */
    public Statistics(String username, String createdAt, String deviceLanguage, boolean statisticEnabled,
                      boolean detectionEnabled, String extra1, String extra2, List<Download> downloads,
                      List<Session> sessions) {
        mUsername = username;
        mCreatedAt = createdAt;
        mDeviceLanguage = deviceLanguage;
        mStatisticEnabled = statisticEnabled;
        mDetectionEnabled = detectionEnabled;
        mExtra1 = extra1;
        mExtra2 = extra2;
        mDownloads = downloads;
        mSessions = sessions;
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

    /**
     * The two extra strings have no format or rules applied here, and a default-built instance
     * holds empty strings in both.
     */
    public String getExtra1() {
        return mExtra1;
    }

    public void setExtra1(String extra1) {
        mExtra1 = extra1;
    }

    public String getExtra2() {
        return mExtra2;
    }

    public void setExtra2(String extra2) {
        mExtra2 = extra2;
    }

    public List<Download> getDownloads() {
        return mDownloads;
    }

    public void setDownloads(List<Download> downloads) {
        mDownloads = downloads;
    }

    public List<Session> getSessions() {
        return mSessions;
    }

    /**
     * Replaces the list reference, so the earlier list is no longer reachable through this object.
     */
    public void setSessions(List<Session> sessions) {
        mSessions = sessions;
    }
}
