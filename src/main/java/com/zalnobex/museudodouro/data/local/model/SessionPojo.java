/*
 * Pairs one SessionLM with a list of ViewedItemLM entries; both fields are null until their
 * setters run, and the list reference is stored as given.
 */
package com.zalnobex.museudodouro.data.local.model;

import java.util.List;

public class SessionPojo {

    private SessionLM mSession;
    private List<ViewedItemLM> mViewedItems;

    public SessionLM getSession() {
        return mSession;
    }

    public void setSession(SessionLM session) {
        mSession = session;
    }

    public List<ViewedItemLM> getViewedItems() {
        return mViewedItems;
    }

    public void setViewedItems(List<ViewedItemLM> viewedItems) {
        mViewedItems = viewedItems;
    }
}
