/*
 * Records one viewing of an item: start and end strings, a long display time, a completion flag,
 * and how the item was reached. It also records whether the quiz, gallery or AR part was opened,
 * and the int ids of the item, section, session and user. Nothing here derives one field from
 * another, so callers must keep the timing fields and the flags consistent themselves.
 */
package com.zalnobex.museudodouro.domain.model;

public class ViewedItem {

    /**
     * String values defined for the access route. Two stored strings differ from their constant
     * names: ACCESSED_BY_KEYPAD is "number" and ACCESSED_BY_ITEM is "interest_point". Comparisons
     * must therefore use the constants or these exact strings.
     */
    public static final String ACCESSED_BY_FAVORITES = "favorites";
    public static final String ACCESSED_BY_LIST = "list";
    public static final String ACCESSED_BY_MAP = "map";
    public static final String ACCESSED_BY_KEYPAD = "number";
    public static final String ACCESSED_BY_DETECTION = "detection";
    public static final String ACCESSED_BY_ITEM = "interest_point";

    private int mId;
    private String mStartedAt;
    private String mEndedAt;
    /**
     * Held as a long, unlike the int ids, and this class fixes no unit for it.
     */
    private long mTimeDisplayed;
    private boolean mCompleted;
    private String mAccessedBy;
    private boolean mAccessedQuiz;
    private boolean mAccessedGallery;
    private boolean mAccessedAr;
    /**
     * Links to other records are plain int ids, not object references, and a default-built
     * instance holds 0 in each.
     */
    private int mItemId;
    private int mSectionId;
    private int mSessionId;
    private int mUserId;

    /**
     * Defaults are empty strings, 0 for the time and for every id, and false for every flag.
     */
    public ViewedItem() {
        mId = 0;
        mStartedAt = "";
        mEndedAt = "";
        mTimeDisplayed = 0;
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

    public ViewedItem(int id, String startedAt, String endedAt, long timeDisplayed, boolean completed,
                      String accessedBy, boolean accessedQuiz, boolean accessedGallery, boolean accessedAr,
                      int itemId, int sectionId, int sessionId, int userId) {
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

    /**
     * Set independently of the start and end strings, so setting those does not update this value.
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

    /**
     * Stores any string, including null or one outside the ACCESSED_BY_ constants, since no check
     * is made.
     */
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
