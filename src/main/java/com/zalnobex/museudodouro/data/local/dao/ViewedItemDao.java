/*
 * Declares the DAO for ViewedItemLM, with every operation coming from BaseDao.
 */
package com.zalnobex.museudodouro.data.local.dao;

import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;

public abstract class ViewedItemDao implements BaseDao<ViewedItemLM> {
}
