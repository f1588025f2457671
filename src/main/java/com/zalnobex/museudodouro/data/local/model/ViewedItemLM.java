/*
 * Mutable holder for one record of a viewed item. It keeps start and end stamps as strings and a
 * displayed-time count, plus a completion flag and a string for how the item was reached. It also
 * keeps the quiz, gallery and Ar access flags and the item, section, session and user ids the
 * record belongs to. The constructor sets every field and each setter can change it later; nothing
 * is validated or derived.
 */
package com.zalnobex.museudodouro.data.local.model;

public class ViewedItemLM {

    private int mId;
    private boolean mCompleted;
    private String mAccessedBy;
    private boolean mAccessedQuiz;
    private boolean mAccessedGallery;
    private boolean mAccessedAr;
    /**
     * Four int ids declared together; they link this record to other rows only by value, and
     * nothing here checks that they are positive or refer to anything.
     */
    private int mItemId, mSectionId, mSessionId, mUserId;
    /**
     * Stamps are plain strings, so their format, and whether the end comes after the start, is
     * left to callers; null is accepted.
     */
    private String mStartedAt, mEndedAt;
    /**
     * Stored on its own rather than computed from the two stamps, so it can disagree with them.
     */
    private long mTimeDisplayed;

    /**
     * Parameter order differs from field declaration order: the stamps and displayed time come
     * right after the id, and the four ids come last as item, section, session, user. Several
     * neighbouring parameters share a type (four ints, four booleans, three strings), so swapped
     * arguments still compile.
     */
    public ViewedItemLM(int id, String startedAt, String endedAt, long timeDisplayed, boolean completed, String accessedBy, boolean accessedQuiz,
                        boolean accessedGallery, boolean accessedAr, int itemId, int sectionId, int sessionId, int userId) {
        mId = id;
        mStartedAt = startedAt;
        mEndedAt = endedAt;
        mTimeDisplayed = timeDisplayed;
        mCompleted = completed;
        mAccessedBy = accessedBy;
        mAccessedQuiz = accessedQuiz;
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

    public void setTimeDisplayed(long timeDisplayed) {
        mTimeDisplayed = timeDisplayed;
    }

    public boolean completed() {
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

    public void setAccessedQuiz(boolean accessedQuiz) {
        mAccessedQuiz = accessedQuiz;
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
