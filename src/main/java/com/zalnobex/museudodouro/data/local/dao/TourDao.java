/*
 * Reads tours joined with their translation and language. Each query runs inside a transaction.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalnobex.museudodouro.data.local.model.TourLM;
import com.zalnobex.museudodouro.data.local.model.TourPojo;

import java.util.List;

@Dao
public abstract class TourDao implements BaseDao<TourLM> {

    /**
     * Rows come back in a fresh random order on each call. Tours without a translation and
     * language are dropped, and a tour with several translations appears once per translation.
     */
    @Transaction
    @Query("SELECT * FROM Tour T JOIN TourTranslation TT ON T.id = TT.tour_id JOIN Language L ON TT.language_id = L.id ORDER BY RANDOM()")
    public abstract List<TourPojo> getTours();

    /**
     * Has no ORDER BY, so with several matching translations the returned one is unspecified; no
     * match gives null.
     */
    @Transaction
    @Query("SELECT * FROM Tour T JOIN TourTranslation TT ON T.id = TT.tour_id JOIN Language L ON TT.language_id = L.id WHERE T.id = :tourId")
    public abstract TourPojo getTourById(int tourId);
}
