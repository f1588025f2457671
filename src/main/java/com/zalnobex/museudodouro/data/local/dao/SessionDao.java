/*
 * Declares the data access object for SessionLM with only inherited operations.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.Dao;

import com.zalnobex.museudodouro.data.local.model.SessionLM;

@Dao
public abstract class SessionDao implements BaseDao<SessionLM> {
}
