/*
 * Room opens this database through createOpenHelper, whose delegate builds the tables on a new
 * file, drops them on a destructive migration and checks the file's schema on every open. onOpen
 * stores the connection in mDatabase and starts the invalidation tracker, which watches the four
 * table names given in createInvalidationTracker, before the app's callbacks run. clearAllTables
 * empties every table in one transaction and then shrinks the file. The four getters share the
 * database object as their lock, so each DAO is built at most once per database instance, even
 * when several threads ask for it together.
 */
package com.zalnobex.museudodouro.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalnobex.museudodouro.data.local.dao.DownloadDao;
import com.zalnobex.museudodouro.data.local.dao.DownloadDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.SessionDao;
import com.zalnobex.museudodouro.data.local.dao.SessionDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.UserDao;
import com.zalnobex.museudodouro.data.local.dao.UserDao_Impl;
import com.zalnobex.museudodouro.data.local.dao.ViewedItemDao;
import com.zalnobex.museudodouro.data.local.dao.ViewedItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of UserStatsDatabase: the User, Session, ViewedItem and Download tables that
 * the four DAOs read and write, checked on open, with one DAO per kind, each created lazily. Each
 * table has the columns, in the order, and the primary key of its DAO's INSERT, UPDATE and DELETE
 * statements; ids come from the app (random), not from SQLite. Text columns may hold NULL, as the
 * DAOs bind null strings as NULL. There are no foreign keys: a session, viewed item or download
 * row stands on its own. The schema text, the identity hash and the expected TableInfo in
 * onValidateSchema must all change together, or opening an existing file fails.
 */
@SuppressWarnings("unchecked")
public final class UserStatsDatabase_Impl extends UserStatsDatabase {
  /**
   * Volatile, so a thread that reads a non-null value outside the lock sees a fully built DAO. It
   * stays null until getUserDao first runs; the other three fields follow the same rule.
   */
  private volatile UserDao _userDao;

  private volatile SessionDao _sessionDao;

  private volatile ViewedItemDao _viewedItemDao;

  private volatile DownloadDao _downloadDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper checks it against the file's version, and a file
    // at another version goes through the configured migrations, or through dropAllTables and then
    // createAllTables when destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Runs only when the file is new. Session's key is (id, user_id), so session 5 of user 1
        // and session 5 of user 2 are two separate rows. ViewedItem has the same kind of key over
        // (id, session_id, user_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `username` TEXT, `created_at` TEXT, `device_language` TEXT, `statistic_enabled` INTEGER NOT NULL, `detection_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER NOT NULL, `started_at` TEXT, `ended_at` TEXT, `language_id` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedItem` (`id` INTEGER NOT NULL, `started_at` TEXT, `ended_at` TEXT, `time_displayed` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `accessed_by` TEXT, `accessed_quiz` INTEGER NOT NULL, `accessed_gallery` INTEGER NOT NULL, `accessed_ar` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `section_id` INTEGER NOT NULL, `session_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`, `session_id`, `user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` INTEGER NOT NULL, `downloaded_at` TEXT, `language_id` INTEGER NOT NULL, `language_code` TEXT, `version_id` INTEGER NOT NULL, `version_code` TEXT, `user_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds a single row under a fixed id. INSERT OR REPLACE overwrites it, so running this
        // again never adds a second hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5b0f6b0f2a64ad1a4b2e0d1c3a9e7f1')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // room_master_table is not dropped: createAllTables rewrites its one row in place.
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `Session`");
        db.execSQL("DROP TABLE IF EXISTS `ViewedItem`");
        db.execSQL("DROP TABLE IF EXISTS `Download`");
        // mCallbacks is null when the builder got no callbacks, so each callback loop checks for
        // null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file, so the app's callbacks find every table in
      // place.
      @Override
      protected void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The connection is stored first because RoomDatabase works through mDatabase. The tracker
        // is then prepared on it, and the app's callbacks run last, on a fully set up database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // The schema has no FTS tables, so this finds no sync triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Column arguments are name, type, NOT NULL, position in the primary key (1-based, 0 = not
      // in the key), default value and origin, as in LocalDatabase_Impl.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // Capacity equals the column count (6). Every INTEGER column is NOT NULL (true) and every
        // TEXT column is not (false), matching the CREATE TABLE text.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("device_language", new TableInfo.Column("device_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("statistic_enabled", new TableInfo.Column("statistic_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("detection_enabled", new TableInfo.Column("detection_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TableInfo.read reads the columns that are actually in the file. equals compares names,
        // types, nullability and key positions, and any difference returns false, so Room refuses
        // to open the file.
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.zalnobex.museudodouro.data.local.model.UserLM).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The key positions 1 for id and 2 for user_id follow PRIMARY KEY(`id`, `user_id`).
        // Swapping them makes an unchanged file fail this check.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(6);
        _columnsSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("started_at", new TableInfo.Column("started_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("ended_at", new TableInfo.Column("ended_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("language_id", new TableInfo.Column("language_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSession.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSession = TableInfo.read(db, "Session");
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Session(com.zalnobex.museudodouro.data.local.model.SessionLM).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // Thirteen columns, with key positions 1, 2 and 3 for id, session_id and user_id, in the
        // order of the CREATE TABLE key.
        final HashMap<String, TableInfo.Column> _columnsViewedItem = new HashMap<String, TableInfo.Column>(13);
        _columnsViewedItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("started_at", new TableInfo.Column("started_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("ended_at", new TableInfo.Column("ended_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("time_displayed", new TableInfo.Column("time_displayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("accessed_by", new TableInfo.Column("accessed_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("accessed_quiz", new TableInfo.Column("accessed_quiz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("accessed_gallery", new TableInfo.Column("accessed_gallery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("accessed_ar", new TableInfo.Column("accessed_ar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("session_id", new TableInfo.Column("session_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsViewedItem.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoViewedItem = new TableInfo("ViewedItem", _columnsViewedItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingViewedItem = TableInfo.read(db, "ViewedItem");
        if (!_infoViewedItem.equals(_existingViewedItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ViewedItem(com.zalnobex.museudodouro.data.local.model.ViewedItemLM).\n"
                  + " Expected:\n" + _infoViewedItem + "\n"
                  + " Found:\n" + _existingViewedItem);
        }
        // Only id is in the key here. user_id has position 0, so a given download id is one row
        // whichever user it belongs to.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(7);
        _columnsDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("downloaded_at", new TableInfo.Column("downloaded_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("language_id", new TableInfo.Column("language_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownload.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownload = new TableInfo("Download", _columnsDownload, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownload = TableInfo.read(db, "Download");
        if (!_infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "Download(com.zalnobex.museudodouro.data.local.model.DownloadLM).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5b0f6b0f2a64ad1a4b2e0d1c3a9e7f1", "5d8e3c1a7b9f4e2d6a0c8b1f3e5d7a9c");
    // The name chosen in the configuration picks the file. The helper factory from the same
    // configuration builds the helper that calls _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. A write to any of the
    // four named tables notifies the observers of that name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Session","ViewedItem","Download");
  }

  @Override
  public void clearAllTables() {
    // Blocking SQL, refused on the main thread. No foreign keys, so no PRAGMA is needed around the
    // deletes.
    super.assertNotMainThread();
    // Opens the file if it is not open yet, which runs the open callback and its schema check.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: either every table is emptied or, if one statement
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Session`");
      _db.execSQL("DELETE FROM `ViewedItem`");
      _db.execSQL("DELETE FROM `Download`");
      super.setTransactionSuccessful();
    } finally {
      // Commits when setTransactionSuccessful was reached and rolls back otherwise; being in
      // finally, it also ends the transaction when a delete throws.
      super.endTransaction();
      // The checkpoint copies write-ahead log pages back into the main file, so the VACUUM that
      // follows can shrink it. The query's cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. It is skipped while an enclosing transaction
      // is still open, for example when clearAllTables runs inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Once the DAO exists, the fast path returns it without locking. The second null check inside
   * the lock stops two threads that both saw null from building two DAOs.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * One SessionDao per database instance. It is given this database, through which it runs its
   * statements.
   */
  @Override
  public SessionDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as the other getters, under the same lock object.
   */
  @Override
  public ViewedItemDao getViewedItemDao() {
    if (_viewedItemDao != null) {
      return _viewedItemDao;
    } else {
      synchronized(this) {
        if(_viewedItemDao == null) {
          _viewedItemDao = new ViewedItemDao_Impl(this);
        }
        return _viewedItemDao;
      }
    }
  }

  /**
   * The DownloadDao is built on first use. Every later call returns the same instance without
   * locking.
   */
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
