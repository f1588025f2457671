/*
 * Implements the ViewedItemDao operations for ViewedItemLM rows in the `ViewedItem` table on top
 * of a RoomDatabase. The constructor builds three adapters, for insert, delete and update, each
 * pairing a SQL string with a bind method that copies entity fields into numbered placeholders.
 * Each public method checks it is not inside a suspending transaction, opens a transaction, hands
 * the work to one adapter, marks success and ends the transaction in finally, so an exception
 * rolls the work back. Delete and update find rows by the combination of id, session_id and
 * user_id.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;

import java.util.List;

public final class ViewedItemDao_Impl extends ViewedItemDao {
  /**
   * Database the adapters are bound to and whose transactions wrap every operation.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewedItemLM> __insertionAdapterOfViewedItemLM;

  private final EntityDeletionOrUpdateAdapter<ViewedItemLM> __deletionAdapterOfViewedItemLM;

  private final EntityDeletionOrUpdateAdapter<ViewedItemLM> __updateAdapterOfViewedItemLM;

  public ViewedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewedItemLM = new EntityInsertionAdapter<ViewedItemLM>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes a row that clashes on a unique or primary key and writes the
        // new one, so insert also acts as an upsert; the 13 placeholders follow this column order.
        return "INSERT OR REPLACE INTO `ViewedItem` (`id`,`started_at`,`ended_at`,`time_displayed`,`completed`,`accessed_by`,`accessed_quiz`,`accessed_gallery`,`accessed_ar`,`item_id`,`section_id`,`session_id`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewedItemLM value) {
        // Placeholder indices start at 1 and must match the column list; nullable strings are
        // bound as SQL NULL explicitly rather than passed to bindString.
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
        stmt.bindLong(4, value.getTimeDisplayed());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as integers, e.g. completed true binds 1
        // and false binds 0.
        _tmp = value.completed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAccessedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccessedBy());
        }
        final int _tmp_1;
        _tmp_1 = value.accessedQuiz() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.accessedGallery() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.accessedAr() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // Parameters 10 to 13 carry the item, section, session and user ids; the last two, with
        // id, form the key that delete and update match on.
        stmt.bindLong(10, value.getItemId());
        stmt.bindLong(11, value.getSectionId());
        stmt.bindLong(12, value.getSessionId());
        stmt.bindLong(13, value.getUserId());
      }
    };
    this.__deletionAdapterOfViewedItemLM = new EntityDeletionOrUpdateAdapter<ViewedItemLM>(__db) {
      @Override
      public String createQuery() {
        // Matches only on the three key columns, so the other field values of the passed object do
        // not affect which row is deleted.
        return "DELETE FROM `ViewedItem` WHERE `id` = ? AND `session_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewedItemLM value) {
        // Binds only the key fields, in the same order as the WHERE clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSessionId());
        stmt.bindLong(3, value.getUserId());
      }
    };
    this.__updateAdapterOfViewedItemLM = new EntityDeletionOrUpdateAdapter<ViewedItemLM>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT cancels this statement on a constraint violation; SET rewrites every
        // column, including the key columns, while WHERE finds the row by the object's current
        // key.
        return "UPDATE OR ABORT `ViewedItem` SET `id` = ?,`started_at` = ?,`ended_at` = ?,`time_displayed` = ?,`completed` = ?,`accessed_by` = ?,`accessed_quiz` = ?,`accessed_gallery` = ?,`accessed_ar` = ?,`item_id` = ?,`section_id` = ?,`session_id` = ?,`user_id` = ? WHERE `id` = ? AND `session_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewedItemLM value) {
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
        stmt.bindLong(4, value.getTimeDisplayed());
        final int _tmp;
        _tmp = value.completed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAccessedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccessedBy());
        }
        final int _tmp_1;
        _tmp_1 = value.accessedQuiz() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.accessedGallery() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.accessedAr() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.getItemId());
        stmt.bindLong(11, value.getSectionId());
        stmt.bindLong(12, value.getSessionId());
        stmt.bindLong(13, value.getUserId());
        // Parameters 14 to 16 fill the WHERE clause with the object's own key, so an object whose
        // key matches no row changes nothing.
        stmt.bindLong(14, value.getId());
        stmt.bindLong(15, value.getSessionId());
        stmt.bindLong(16, value.getUserId());
      }
    };
  }

  @Override
  public long insertObject(ViewedItemLM object) {
    // Required before opening a blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, or -1 if the insert did not happen.
      long _result = __insertionAdapterOfViewedItemLM.insertAndReturnId(object);
      // Without this call, endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(List<ViewedItemLM> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure partway undoes the earlier rows; the array
      // has one id per list element, in list order.
      long[] _result = __insertionAdapterOfViewedItemLM.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(ViewedItemLM object) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, 0 when no row has this key.
      _total +=__deletionAdapterOfViewedItemLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(List<ViewedItemLM> objects) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per element and adds up the counts, e.g. three objects of which one
      // has no row gives 2.
      _total +=__deletionAdapterOfViewedItemLM.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(ViewedItemLM object) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row carries the object's key.
      _total +=__updateAdapterOfViewedItemLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(List<ViewedItemLM> objects) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every object is updated inside the single transaction; the result is the total count of
      // rows changed.
      _total +=__updateAdapterOfViewedItemLM.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
