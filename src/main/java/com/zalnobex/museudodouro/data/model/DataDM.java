/*
 * Top-level container pairing one InformationDM with a list of SectionDM objects; the default
 * constructor creates a fresh InformationDM and an empty list.
 */
package com.zalnobex.museudodouro.data.model;

import java.util.ArrayList;
import java.util.List;

public class DataDM {

    // -- PROPERTIES -- //
    private InformationDM mInformation;
    private List<SectionDM> mSections;


    // -- CONSTRUCTORS -- //
    public DataDM() {
        mInformation = new InformationDM();
        mSections = new ArrayList<>();
    }

    /**
     * Both arguments are kept by reference, so later changes to the caller's list show up here,
     * and a null is stored unchanged.
     */
    public DataDM(InformationDM information, List<SectionDM> sections) {
        mInformation = information;
        mSections = sections;
    }


    // -- MÉTODOS -- //
    public InformationDM getInformation() {
        return mInformation;
    }

    public void setInformation(InformationDM information) {
        mInformation = information;
    }

    public List<SectionDM> getSections() {
        return mSections;
    }

    public void setSections(List<SectionDM> sections) {
        mSections = sections;
    }

}
