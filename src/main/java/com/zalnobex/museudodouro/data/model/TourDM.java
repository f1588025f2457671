/*
 * Holds one tour as an id, three social-link URL strings and the tour's list of sections, as a
 * plain mutable holder with no checks of its own.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class TourDM {
    private int mId;
    private String mFacebookUrl;
    private String mInstagramUrl;
    private String mTwitterUrl;
    private List<SectionDM> mSections;

    /**
     * Every field starts non-null (id 0, empty strings, a new empty ArrayList), so callers can
     * read URLs or loop over sections without null checks.
     */
    public TourDM() {
        mId = 0;
        mFacebookUrl = "";
        mInstagramUrl = "";
        mTwitterUrl = "";
        mSections = new ArrayList<>();
    }

    public TourDM(int id, String facebookUrl, String instagramUrl, String twitterUrl, List<SectionDM> sections) {
        mId = id;
        mFacebookUrl = facebookUrl;
        mInstagramUrl = instagramUrl;
        mTwitterUrl = twitterUrl;
        // The list is kept by reference, not copied, so later edits to the caller's list show
        // through getSections; a null argument stays null.
        mSections = sections;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        mFacebookUrl = facebookUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        mInstagramUrl = instagramUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        mTwitterUrl = twitterUrl;
    }

    public List<SectionDM> getSections() {
        return mSections;
    }

    public void setSections(List<SectionDM> sections) {
        mSections = sections;
    }
}
