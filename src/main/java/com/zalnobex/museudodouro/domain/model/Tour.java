/*
 * Groups a tour id, three social link strings and the tour's list of Section objects.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Tour {
    private int mId;
    private String mFacebookUrl;
    private String mInstagramUrl;
    private String mTwitterUrl;
    private List<Section> mSections;

    /**
     * Default values are 0, empty strings and a new empty list, so getSections on a default-built
     * tour returns a list that can be iterated and appended to.
     */
    public Tour() {
        mId = 0;
        mFacebookUrl = "";
        mInstagramUrl = "";
        mTwitterUrl = "";
        mSections = new ArrayList<>();
    }

    public Tour(int id, String facebookUrl, String instagramUrl, String twitterUrl, List<Section> sections) {
        mId = id;
        mFacebookUrl = facebookUrl;
        mInstagramUrl = instagramUrl;
        mTwitterUrl = twitterUrl;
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

    /**
     * Stores the string as given. Nothing here checks that it is a URL, and the same holds for the
     * other two link setters.
     */
    public void setFacebookUrl(String url) {
        mFacebookUrl = url;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public void setInstagramUrl(String url) {
        mInstagramUrl = url;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }

    public void setTwitterUrl(String url) {
        mTwitterUrl = url;
    }

    public List<Section> getSections() {
        return mSections;
    }

    public void setSections(List<Section> sections) {
        mSections = sections;
    }
}
