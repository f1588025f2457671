/*
 * Keeps one Context and passes it to the static getters of both databases, so callers can get
 * either database without supplying a context each time.
 */
package com.zalnobex.museudodouro.data.local.database;

import android.content.Context;

public class LocalDatabaseFactory {

    private Context mContext;

    public LocalDatabaseFactory(Context context) {
        mContext = context;
    }

    public LocalDatabase getLocalDatabase(String databaseName) {
        return LocalDatabase.getInstance(mContext, databaseName);
    }

    public UserStatsDatabase getUserStatsDatabase() {
        return UserStatsDatabase.getInstance(mContext);
    }

}
