/*
 * Room database for DAOs over sections, items, questions, answers, slideshow images and tours,
 * with one instance kept per database name. getInstance builds a database the first time a name is
 * requested and returns the cached one afterwards, so several such databases can be open side by
 * side.
 */
package com.zalnobex.museudodouro.data.local.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalnobex.museudodouro.data.local.dao.AnswerDao;
import com.zalnobex.museudodouro.data.local.dao.ItemDao;
import com.zalnobex.museudodouro.data.local.dao.QuestionDao;
import com.zalnobex.museudodouro.data.local.dao.SectionDao;
import com.zalnobex.museudodouro.data.local.dao.SlideshowImageDao;
import com.zalnobex.museudodouro.data.local.dao.TourDao;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LocalDatabase extends RoomDatabase {
    private static final String TAG = LocalDatabase.class.getSimpleName();

    // Guards creation of the database instances
    private static final Object mDatabaseSynchronizer = new Object();

    // Database instances by name
    private static final Map<String, LocalDatabase> mDatabases = new LinkedHashMap<>();

    /**
     * The lookup and build both run under the lock, so two threads asking for the same name cannot
     * build two instances; once a name is cached, the context passed on later calls is not used.
     */
    public static LocalDatabase getInstance(Context context, String databaseName) {
        synchronized (mDatabaseSynchronizer) {
            LocalDatabase database = mDatabases.get(databaseName);
            if (database == null) {
                // Room builds the concrete subclass of this abstract class from its annotations.
                database = Room.databaseBuilder(context, LocalDatabase.class, databaseName).build();

                mDatabases.put(databaseName, database);
            }
            return database;
        }
    }

    // DAOs
    public abstract SectionDao getSectionDao();

    public abstract ItemDao getItemDao();

    public abstract QuestionDao getQuestionDao();

    public abstract AnswerDao getAnswerDao();

    public abstract SlideshowImageDao getSlideshowImageDao();

    public abstract TourDao getTourDao();
}
