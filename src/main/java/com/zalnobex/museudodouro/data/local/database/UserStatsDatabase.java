/*
 * Room database for user statistics, kept as a single instance for the whole process in a fixed
 * file, with DAOs for users, sessions, viewed items and downloads.
 */
package com.zalnobex.museudodouro.data.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalnobex.museudodouro.data.local.dao.DownloadDao;
import com.zalnobex.museudodouro.data.local.dao.SessionDao;
import com.zalnobex.museudodouro.data.local.dao.UserDao;
import com.zalnobex.museudodouro.data.local.dao.ViewedItemDao;

public abstract class UserStatsDatabase extends RoomDatabase {
    private static final String TAG = UserStatsDatabase.class.getSimpleName();

    // Guards creation of the database instance
    private static final Object mDatabaseSynchronizer = new Object();

    // Database name
    private static final String DATABASE_NAME = "user_stats_database.db";

    // Database instance
    private static UserStatsDatabase mUserStatsDatabase;

    /**
     * Creating the instance lazily under a lock ensures only one instance exists even when first
     * calls run at the same time; after that the context argument is not used.
     */
    public static UserStatsDatabase getInstance(Context context) {
        synchronized (mDatabaseSynchronizer) {
            if (mUserStatsDatabase == null) {
                // The file name is fixed, so every caller shares the same database file.
                mUserStatsDatabase = Room.databaseBuilder(context, UserStatsDatabase.class, DATABASE_NAME).build();
            }
            return mUserStatsDatabase;
        }
    }

    // DAOs
    public abstract UserDao getUserDao();

    public abstract SessionDao getSessionDao();

    public abstract ViewedItemDao getViewedItemDao();

    public abstract DownloadDao getDownloadDao();

}
