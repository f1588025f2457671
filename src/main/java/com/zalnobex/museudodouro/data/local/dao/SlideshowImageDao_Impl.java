/*
 * Stores SlideshowImageLM rows in the SlideshowImage table through a shared RoomDatabase. The
 * constructor prepares three adapters, for insert, delete and update, whose bind methods fill the
 * numbered parameters of one SQL statement from an entity's getters. The six public methods each
 * open a transaction, call one adapter and commit. A failure anywhere in a list rolls back the
 * rows already written.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;

import java.util.List;

@SuppressWarnings("unchecked")
public final class SlideshowImageDao_Impl extends SlideshowImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SlideshowImageLM> __insertionAdapterOfSlideshowImageLM;

  private final EntityDeletionOrUpdateAdapter<SlideshowImageLM> __deletionAdapterOfSlideshowImageLM;

  private final EntityDeletionOrUpdateAdapter<SlideshowImageLM> __updateAdapterOfSlideshowImageLM;

  public SlideshowImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlideshowImageLM = new EntityInsertionAdapter<SlideshowImageLM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means writing an image whose key already exists replaces the stored row
        // rather than failing.
        return "INSERT OR REPLACE INTO `SlideshowImage` (`id`,`image`,`entry_time`,`item_id`,`section_id`,`tour_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideshowImageLM value) {
        stmt.bindLong(1, value.getId());
        // A null image string is stored as SQL NULL; entry_time and the three owner ids are always
        // bound as numbers.
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        stmt.bindLong(3, value.getEntryTime());
        stmt.bindLong(4, value.getItemId());
        stmt.bindLong(5, value.getSectionId());
        stmt.bindLong(6, value.getTourId());
      }
    };
    this.__deletionAdapterOfSlideshowImageLM = new EntityDeletionOrUpdateAdapter<SlideshowImageLM>(__db) {
      @Override
      public String createQuery() {
        // Requires id, item_id, section_id and tour_id to all match, so the same id under another
        // item, section or tour is not deleted.
        return "DELETE FROM `SlideshowImage` WHERE `id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideshowImageLM value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getSectionId());
        stmt.bindLong(4, value.getTourId());
      }
    };
    this.__updateAdapterOfSlideshowImageLM = new EntityDeletionOrUpdateAdapter<SlideshowImageLM>(__db) {
      @Override
      public String createQuery() {
        // Parameters 7 to 10 repeat the key from parameters 1 and 4 to 6, so an update only
        // changes image and entry_time of the matched row. For example, id 4, item 7, section 2
        // and tour 1 touches only row (4, 7, 2, 1). OR ABORT raises on constraint violations.
        return "UPDATE OR ABORT `SlideshowImage` SET `id` = ?,`image` = ?,`entry_time` = ?,`item_id` = ?,`section_id` = ?,`tour_id` = ? WHERE `id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideshowImageLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        stmt.bindLong(3, value.getEntryTime());
        stmt.bindLong(4, value.getItemId());
        stmt.bindLong(5, value.getSectionId());
        stmt.bindLong(6, value.getTourId());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getItemId());
        stmt.bindLong(9, value.getSectionId());
        stmt.bindLong(10, value.getTourId());
      }
    };
  }

  @Override
  public long insertObject(final SlideshowImageLM object) {
    // Guards against running this blocking transaction inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfSlideshowImageLM.insertAndReturnId(object);
      // Skipped when the adapter throws, so the finally block then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<SlideshowImageLM> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds one row id per image in list order, or is empty for an empty list.
      long[] _result = __insertionAdapterOfSlideshowImageLM.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final SlideshowImageLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives the number of rows deleted, or 0 when the four key values match nothing.
      _total += __deletionAdapterOfSlideshowImageLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<SlideshowImageLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the per-element delete counts; one failing element undoes the earlier deletes too.
      _total += __deletionAdapterOfSlideshowImageLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final SlideshowImageLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 0 when no stored row matches all four key values.
      _total += __updateAdapterOfSlideshowImageLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<SlideshowImageLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Totals the update counts; if any element throws, none of the list's updates are kept.
      _total += __updateAdapterOfSlideshowImageLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
