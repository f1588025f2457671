/*
 * Data holder for one language: an int id, a string code, a title, two flag strings named mFlag
 * and mFlag2, and a list of Version objects. Defaults are zero, empty strings and a new empty
 * list; the full constructor and setters keep the given values as they are.
 */
package com.zalnobex.museudodouro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class Language {

    private int mId;

    private String mCode;

    private String mTitle;

    private String mFlag;

    private String mFlag2;

    /**
     * Stored and returned by reference, so edits to the returned list change this language; the
     * full constructor and setter may leave it null.
     */
    private List<Version> mVersions;


    // --- Constructors ---
    public Language() {
        this.mId = 0;
        this.mCode = "";
        this.mTitle = "";
        this.mFlag = "";
        this.mFlag2 = "";
        this.mVersions = new ArrayList<>();
    }

    public Language(int id, String code, String title, String flag, String flag2, List<Version> versions) {
        this.mId = id;
        this.mCode = code;
        this.mTitle = title;
        this.mFlag = flag;
        this.mFlag2 = flag2;
        this.mVersions = versions;
    }


    // --- Getters and Setters ---
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getFlag() {
        return mFlag;
    }

    public void setFlag(String flag) {
        this.mFlag = flag;
    }

    public String getFlag2() {
        return mFlag2;
    }

    public void setFlag2(String flag2) {
        this.mFlag2 = flag2;
    }

    public List<Version> getVersions() {
        return mVersions;
    }

    public void setVersions(List<Version> versions) {
        this.mVersions = versions;
    }
}
