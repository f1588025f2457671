/*
 * Lists users together with their language row.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalnobex.museudodouro.data.local.model.UserLM;
import com.zalnobex.museudodouro.data.local.model.UserPojo;

import java.util.List;

@Dao
public abstract class UserDao implements BaseDao<UserLM> {

    /**
     * Sorted by descending id, so the highest id comes first. A user whose language_id has no
     * Language row is left out.
     */
    @Query("SELECT * FROM User U JOIN Language L ON U.language_id = L.id ORDER BY U.id DESC")
    public abstract List<UserPojo> getUsers();
}
