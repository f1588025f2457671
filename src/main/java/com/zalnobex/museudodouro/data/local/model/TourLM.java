package com.zalnobex.museudodouro.data.local.model;

/**
 * Row of the Tour table: the tour id and its three social-network links. Sections are rows of
 * their own, joined in through TourPojo.
 */
public class TourLM {

    private int mId;
    private String mFacebookUrl;
    private String mInstagramUrl;
    private String mTwitterUrl;

    public TourLM(int id, String facebookUrl, String instagramUrl, String twitterUrl) {
        mId = id;
        mFacebookUrl = facebookUrl;
        mInstagramUrl = instagramUrl;
        mTwitterUrl = twitterUrl;
    }

    public int getId() {
        return mId;
    }

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }
}
