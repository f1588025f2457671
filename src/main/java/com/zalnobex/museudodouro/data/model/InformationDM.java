package com.zalnobex.museudodouro.data.model;

/**
 * The content's tour id and its three social-network links, read from the root of the remote
 * document.
 */
public class InformationDM {

    // -- PROPERTIES -- //
    private int mTourId;
    private String mFacebookUrl;
    private String mInstagramUrl;
    private String mTwitterUrl;


    // -- CONSTRUCTORS -- //
    public InformationDM() {
        this(0, "", "", "");
    }

    public InformationDM(int tourId, String facebookUrl, String instagramUrl, String twitterUrl) {
        mTourId = tourId;
        mFacebookUrl = facebookUrl;
        mInstagramUrl = instagramUrl;
        mTwitterUrl = twitterUrl;
    }


    // -- MÉTODOS -- //
    public int getTourId() {
        return mTourId;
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
