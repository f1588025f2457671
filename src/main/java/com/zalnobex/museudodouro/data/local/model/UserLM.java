/*
 * Holds one user's id, username, creation time, device language and two on/off settings for
 * statistics and detection, each set by the constructor and replaceable by a setter.
 */
package com.zalnobex.museudodouro.data.local.model;

public class UserLM {

    private int mId;
    private String mUsername;
    /**
     * Creation time and device language are Strings stored unparsed and unchecked.
     */
    private String mCreatedAt;
    private String mDeviceLanguage;
    /**
     * Both flags can be changed after construction through their setters; this class attaches no
     * behavior to either.
     */
    private boolean mStatisticEnabled;
    private boolean mDetectionEnabled;

    public UserLM(int id, String username, String createdAt, String deviceLanguage,
                  boolean statisticEnabled, boolean detectionEnabled) {
        mId = id;
        mUsername = username;
        mCreatedAt = createdAt;
        mDeviceLanguage = deviceLanguage;
        mStatisticEnabled = statisticEnabled;
        mDetectionEnabled = detectionEnabled;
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

    /**
     * The boolean getters are named statisticEnabled() and detectionEnabled(), without an is or
     * get prefix, while their setters use the set prefix.
     */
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
}
