/*
 * Stores SessionLM rows in the Session table. The constructor builds insert, delete and update
 * adapters that each bind an entity's getters into one SQL statement. Every public method runs its
 * adapter call in a transaction on the shared RoomDatabase, so a list call commits all rows or
 * none.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.SessionLM;

import java.util.List;

@SuppressWarnings("unchecked")
public final class SessionDao_Impl extends SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionLM> __insertionAdapterOfSessionLM;

  private final EntityDeletionOrUpdateAdapter<SessionLM> __deletionAdapterOfSessionLM;

  private final EntityDeletionOrUpdateAdapter<SessionLM> __updateAdapterOfSessionLM;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionLM = new EntityInsertionAdapter<SessionLM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any stored row that collides on a key or unique constraint instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `Session` (`id`,`started_at`,`ended_at`,`language_id`,`version_id`,`user_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionLM value) {
        stmt.bindLong(1, value.getId());
        // Nullable start and end timestamps are stored as text or SQL NULL; the language, version
        // and user ids are always bound as numbers.
        if (value.getStartedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartedAt());
        }
        if (value.getEndedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndedAt());
        }
        stmt.bindLong(4, value.getLanguageId());
        stmt.bindLong(5, value.getVersionId());
        stmt.bindLong(6, value.getUserId());
      }
    };
    this.__deletionAdapterOfSessionLM = new EntityDeletionOrUpdateAdapter<SessionLM>(__db) {
      @Override
      public String createQuery() {
        // A session is matched by id and user_id together, so the same id under another user is
        // left untouched.
        return "DELETE FROM `Session` WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionLM value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__updateAdapterOfSessionLM = new EntityDeletionOrUpdateAdapter<SessionLM>(__db) {
      @Override
      public String createQuery() {
        // Parameters 7 and 8 repeat id and user_id from 1 and 6, so the match and the new values
        // always agree. An update can change timestamps, language and version but never moves a
        // session to another key. OR ABORT turns a constraint violation into an exception.
        return "UPDATE OR ABORT `Session` SET `id` = ?,`started_at` = ?,`ended_at` = ?,`language_id` = ?,`version_id` = ?,`user_id` = ? WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getStartedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartedAt());
        }
        if (value.getEndedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndedAt());
        }
        stmt.bindLong(4, value.getLanguageId());
        stmt.bindLong(5, value.getVersionId());
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getUserId());
      }
    };
  }

  @Override
  public long insertObject(final SessionLM object) {
    // Guards against running this blocking transaction inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the written row.
      long _result = __insertionAdapterOfSessionLM.insertAndReturnId(object);
      // Marks the transaction for commit; if the adapter throws, this is skipped and the finally
      // block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<SessionLM> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds one row id per session in list order, or is empty for an empty list.
      long[] _result = __insertionAdapterOfSessionLM.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final SessionLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 1 when a row with this id and user_id existed, else 0.
      _total += __deletionAdapterOfSessionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<SessionLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Deletes one element at a time and adds up the removed rows; any failure undoes the whole
      // batch.
      _total += __deletionAdapterOfSessionLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final SessionLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 0 when no stored session has this id and user_id.
      _total += __updateAdapterOfSessionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<SessionLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the updated-row count of each element; an exception discards every update in the
      // batch.
      _total += __updateAdapterOfSessionLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
