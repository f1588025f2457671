/*
 * Declares the data access object for SlideshowImageLM with only inherited operations.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.Dao;

import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;

@Dao
public abstract class SlideshowImageDao implements BaseDao<SlideshowImageLM> {

}
