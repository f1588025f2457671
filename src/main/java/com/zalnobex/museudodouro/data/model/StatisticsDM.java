/*
 * Gathers, under one username, a creation time and a device language string, two enable flags, two
 * extra strings, and lists of DownloadDM and SessionDM records. The no-argument constructor yields
 * "" strings, false flags and two fresh empty lists. The nine-argument constructor stores its
 * values positionally. The lists returned by getDownloads and getSessions are the same objects
 * held here.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDM {

    // -- PROPERTIES -- //
    private String mUsername;
    private String mCreatedAt;
    private String mDeviceLanguage;
    /**
     * These flags are plain values. Setting either to false does not clear mDownloads or
     * mSessions, and nothing in this class acts on them.
     */
    private boolean mStatisticEnabled;
    private boolean mDetectionEnabled;
    /**
     * Free-form strings with no meaning assigned in this class; both start as "".
     */
    private String mExtra1;
    private String mExtra2;
    private List<DownloadDM> mDownloads;
    private List<SessionDM> mSessions;


    // -- CONSTRUCTORS -- //
    public StatisticsDM() {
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
     * The isStatisticEnabled and isDetectionEnabled parameters map to mStatisticEnabled and
     * mDetectionEnabled. Both lists are kept by reference and a null is stored as-is, in which
     * case getDownloads or getSessions returns null.
     */
    public StatisticsDM(String username, String createdAt, String deviceLanguage,
                        boolean isStatisticEnabled, boolean isDetectionEnabled, String extra1,
                        String extra2, List<DownloadDM> downloads, List<SessionDM> sessions) {
        mUsername = username;
        mCreatedAt = createdAt;
        mDeviceLanguage = deviceLanguage;
        mStatisticEnabled = isStatisticEnabled;
        mDetectionEnabled = isDetectionEnabled;
        mExtra1 = extra1;
        mExtra2 = extra2;
        mDownloads = downloads;
        mSessions = sessions;
    }


    // -- METHODS -- //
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

    public boolean isStatisticEnabled() {
        return mStatisticEnabled;
    }

    public void setStatisticEnabled(boolean isStatisticEnabled) {
        mStatisticEnabled = isStatisticEnabled;
    }

    public boolean isDetectionEnabled() {
        return mDetectionEnabled;
    }

    public void setDetectionEnabled(boolean isDetectionEnabled) {
        mDetectionEnabled = isDetectionEnabled;
    }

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

    public List<DownloadDM> getDownloads() {
        return mDownloads;
    }

    public void setDownloads(List<DownloadDM> downloads) {
        mDownloads = downloads;
    }

    public List<SessionDM> getSessions() {
        return mSessions;
    }

    public void setSessions(List<SessionDM> sessions) {
        mSessions = sessions;
    }

}
