/*
 * Represents one language option: its id, code, title, two flag references and a list of VersionDM
 * objects. The no-argument constructor gives "" strings, id 0 and an empty list. The six-argument
 * constructor stores its arguments as passed.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class LanguageDM {

    // -- PROPERTIES -- //
    private int mId;
    private String mCode;
    private String mTitle;
    /**
     * These are two separate flag fields with no link between them; each is read and written on
     * its own.
     */
    private String mFlag;
    private String mFlag2;
    private List<VersionDM> mVersions;


    // -- CONSTRUCTORS -- //
    public LanguageDM() {
        mId = 0;
        mCode = "";
        mTitle = "";
        mFlag = "";
        mFlag2 = "";
        mVersions = new ArrayList<>();
    }

    public LanguageDM(int id, String code, String title, String flag, String flag2,
                      List<VersionDM> versions) {
        mId = id;
        mCode = code;
        mTitle = title;
        mFlag = flag;
        mFlag2 = flag2;
        // The versions list is shared with the caller, not copied, so edits made through
        // getVersions or through the original list show in both.
        mVersions = versions;
    }


    // -- METHODS -- //
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getFlag() {
        return mFlag;
    }

    public void setFlag(String flag) {
        mFlag = flag;
    }

    public String getFlag2() {
        return mFlag2;
    }

    public void setFlag2(String flag2) {
        mFlag2 = flag2;
    }

    public List<VersionDM> getVersions() {
        return mVersions;
    }

    public void setVersions(List<VersionDM> versions) {
        mVersions = versions;
    }

}
