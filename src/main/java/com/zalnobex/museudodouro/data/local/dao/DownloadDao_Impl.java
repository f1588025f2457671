/*
 * Implements the DownloadDao operations on a Room database. It uses insert, delete and update
 * adapters keyed on the single id column, plus a shared prepared statement for deleting by id.
 * Every method checks that it is not in a suspending transaction, then runs its statement inside a
 * transaction. It marks success and ends the transaction in a finally block, so a failure rolls
 * the work back. deleteDownloadById acquires the shared statement before its transaction and
 * releases it after the transaction ends, so every acquire is paired with a release.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.DownloadLM;

import java.util.List;

public final class DownloadDao_Impl extends DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadLM> __insertionAdapterOfDownloadLM;

  private final EntityDeletionOrUpdateAdapter<DownloadLM> __deletionAdapterOfDownloadLM;

  private final EntityDeletionOrUpdateAdapter<DownloadLM> __updateAdapterOfDownloadLM;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadById;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadLM = new EntityInsertionAdapter<DownloadLM>(__db) {
      @Override
      public String createQuery() {
        // Any row with the same id is replaced. The downloaded_at, language_code and version_code
        // text columns take null.
        return "INSERT OR REPLACE INTO `Download` (`id`,`downloaded_at`,`language_id`,`language_code`,`version_id`,`version_code`,`user_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadLM value) {
        stmt.bindLong(1, value.getId());
        // Null strings bind as SQL NULL. The numeric ids bind as longs.
        if (value.getDownloadedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadedAt());
        }
        stmt.bindLong(3, value.getLanguageId());
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        stmt.bindLong(5, value.getVersionId());
        if (value.getVersionCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersionCode());
        }
        stmt.bindLong(7, value.getUserId());
      }
    };
    this.__deletionAdapterOfDownloadLM = new EntityDeletionOrUpdateAdapter<DownloadLM>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is deleted, so the other fields of the passed object have
        // no effect.
        return "DELETE FROM `Download` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadLM value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDownloadLM = new EntityDeletionOrUpdateAdapter<DownloadLM>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: seven new values, then the id that locates the row. Both
        // come from getId, so an update never changes a download's id.
        return "UPDATE OR ABORT `Download` SET `id` = ?,`downloaded_at` = ?,`language_id` = ?,`language_code` = ?,`version_id` = ?,`version_code` = ?,`user_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getDownloadedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadedAt());
        }
        stmt.bindLong(3, value.getLanguageId());
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
        stmt.bindLong(5, value.getVersionId());
        if (value.getVersionCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVersionCode());
        }
        stmt.bindLong(7, value.getUserId());
        // Binds the id a second time for the WHERE clause.
        stmt.bindLong(8, value.getId());
      }
    };
    // SharedSQLiteStatement reuses one compiled statement while it is not in use. That is why
    // deleteDownloadById must release what it acquires.
    this.__preparedStmtOfDeleteDownloadById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter but needs only the id, not a whole
        // DownloadLM.
        final String _query = "DELETE FROM Download WHERE Download.id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertObject(final DownloadLM pObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfDownloadLM.insertAndReturnId(pObject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<DownloadLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns ids in list order. If one insert fails, none of the batch is kept.
      final long[] _result = __insertionAdapterOfDownloadLM.insertAndReturnIdsArray(pObjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final DownloadLM pObject) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows removed, which is 0 when no row has this id.
      _total +=__deletionAdapterOfDownloadLM.handle(pObject);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<DownloadLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Totals the deletions across the list. A repeated id counts once, because the second delete
      // finds nothing. For example, ids 4, 4 and 9 that are both stored give 2.
      _total +=__deletionAdapterOfDownloadLM.handleMultiple(pObjects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final DownloadLM pObject) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows changed, which is 0 when the id matches nothing, and leaves the table
      // untouched in that case.
      _total +=__updateAdapterOfDownloadLM.handle(pObject);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<DownloadLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the changed rows over the whole list inside one transaction.
      _total +=__updateAdapterOfDownloadLM.handleMultiple(pObjects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDownloadById(final int downloadId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. The finally block
    // releases it only after endTransaction, so it returns to the shared slot even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadById.acquire();
    int _argIndex = 1;
    // Placeholder 1 takes the id, widened from int to long.
    _stmt.bindLong(_argIndex, downloadId);
    __db.beginTransaction();
    try {
      // Returns the count of rows removed, which is 0 when no download has that id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDownloadById.release(_stmt);
    }
  }
}
