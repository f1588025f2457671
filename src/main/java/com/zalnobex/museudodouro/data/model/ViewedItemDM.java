/*
 * Records one viewing of an item: start and end times as strings, a long display time, a completed
 * flag, how the item was reached, three flags for quiz, gallery and AR access, and the int ids of
 * the item, section, session and user it belongs to. The ids are plain ints rather than object
 * references, so joining a view back to its item or session is left to the code that reads it.
 */
package com.zalnobex.museudodouro.data.model;

public class ViewedItemDM {
    private int mId;
    private String mStartedAt;
    private String mEndedAt;
    private long mTimeDisplayed;
    private boolean mCompleted;
    private String mAccessedBy;
    private boolean mAccessedQuiz;
    private boolean mAccessedGallery;
    private boolean mAccessedAr;
    private int mItemId;
    private int mSectionId;
    private int mSessionId;
    private int mUserId;

    /**
     * All ids are 0, both timestamps and accessedBy are empty strings, display time is 0L and
     * every flag is false, which describes a view that has not started, ended or opened anything.
     */
    public ViewedItemDM() {
        mId = 0;
        mStartedAt = "";
        mEndedAt = "";
        mTimeDisplayed = 0L;
        mCompleted = false;
        mAccessedBy = "";
        mAccessedQuiz = false;
        mAccessedGallery = false;
        mAccessedAr = false;
        mItemId = 0;
        mSectionId = 0;
        mSessionId = 0;
        mUserId = 0;
    }

    /**
     * Parameters map one-to-one onto fields in declaration order; the last four are all ints
     * (item, section, session, user), so swapping two of them still compiles, and call sites need
     * checking.
     */
    public ViewedItemDM(int id, String startedAt, String endedAt, long timeDisplayed,
                        boolean completed, String accessedBy, boolean accessedQui,
                        boolean accessedGallery, boolean accessedAr, int itemId, int sectionId,
                        int sessionId, int userId) {

        mId = id;
        mStartedAt = startedAt;
        mEndedAt = endedAt;
        mTimeDisplayed = timeDisplayed;
        mCompleted = completed;
        mAccessedBy = accessedBy;
        mAccessedQuiz = accessedQui;
        mAccessedGallery = accessedGallery;
        mAccessedAr = accessedAr;
        mItemId = itemId;
        mSectionId = sectionId;
        mSessionId = sessionId;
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

    public long getTimeDisplayed() {
        return mTimeDisplayed;
    }

    /**
     * No unit or range is checked here, and nothing ties this value to startedAt or endedAt, so
     * setting one never updates the others.
     */
    public void setTimeDisplayed(long timeDisplayed) {
        mTimeDisplayed = timeDisplayed;
    }

    public boolean wasCompleted() {
        return mCompleted;
    }

    public void setCompleted(boolean completed) {
        mCompleted = completed;
    }

    public String getAccessedBy() {
        return mAccessedBy;
    }

    public void setAccessedBy(String accessedBy) {
        mAccessedBy = accessedBy;
    }

    public boolean accessedQuiz() {
        return mAccessedQuiz;
    }

    public void setAccessedQuiz(boolean accessedQui) {
        mAccessedQuiz = accessedQui;
    }

    public boolean accessedGallery() {
        return mAccessedGallery;
    }

    public void setAccessedGallery(boolean accessedGallery) {
        mAccessedGallery = accessedGallery;
    }

    public boolean accessedAr() {
        return mAccessedAr;
    }

    public void setAccessedAr(boolean accessedAr) {
        mAccessedAr = accessedAr;
    }

    public int getItemId() {
        return mItemId;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public void setSectionId(int sectionId) {
        mSectionId = sectionId;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public void setSessionId(int sessionId) {
        mSessionId = sessionId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
