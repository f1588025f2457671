/*
 * Reads sections joined with their translation, language and image. Each query runs inside a
 * transaction.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalnobex.museudodouro.data.local.model.SectionLM;
import com.zalnobex.museudodouro.data.local.model.SectionPojo;

import java.util.List;

@Dao
public abstract class SectionDao implements BaseDao<SectionLM> {

    /**
     * Rows come back in a new random order on each call. The inner joins drop any section without
     * a translation, language or image. A section with two translations gives two rows.
     */
    @Transaction
    @Query("SELECT * FROM Section S JOIN SectionTranslation ST ON S.id = ST.section_id JOIN Language L ON ST.language_id = L.id JOIN Image I ON S.image_id = I.id ORDER BY RANDOM()")
    public abstract List<SectionPojo> getSections();

    /**
     * Has no ORDER BY, so when several translation rows match, which one is returned is
     * unspecified; no match gives null.
     */
    @Transaction
    @Query("SELECT * FROM Section S JOIN SectionTranslation ST ON S.id = ST.section_id JOIN Language L ON ST.language_id = L.id JOIN Image I ON S.image_id = I.id WHERE S.id = :sectionId")
    public abstract SectionPojo getSectionById(int sectionId);
}
