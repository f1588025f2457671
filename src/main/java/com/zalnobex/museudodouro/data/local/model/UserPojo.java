/*
 * Groups one UserLM with lists of its downloads, sessions and viewed items. Without a constructor
 * every field starts null until its setter is called, and each setter stores the given list
 * reference rather than a copy.
 */
package com.zalnobex.museudodouro.data.local.model;

import java.util.List;

public class UserPojo {

    private UserLM mUser;
    private List<DownloadLM> mDownloads;
    private List<SessionLM> mSessions;
    private List<ViewedItemLM> mViewedItems;

    public UserLM getUser() {
        return mUser;
    }

    public void setUser(UserLM user) {
        mUser = user;
    }

    public List<DownloadLM> getDownloads() {
        return mDownloads;
    }

    public void setDownloads(List<DownloadLM> downloads) {
        mDownloads = downloads;
    }

    public List<SessionLM> getSessions() {
        return mSessions;
    }

    public void setSessions(List<SessionLM> sessions) {
        mSessions = sessions;
    }

    public List<ViewedItemLM> getViewedItems() {
        return mViewedItems;
    }

    public void setViewedItems(List<ViewedItemLM> viewedItems) {
        mViewedItems = viewedItems;
    }
}
