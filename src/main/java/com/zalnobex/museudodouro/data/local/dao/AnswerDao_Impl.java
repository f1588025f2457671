/*
 * Implements the AnswerDao operations on a Room database through three statement adapters, all
 * built once in the constructor. The insert adapter replaces conflicting rows. The delete and
 * update adapters match a row on the composite key of id, question_id, item_id, section_id and
 * tour_id. Each public method checks that it is not in a suspending transaction, opens a
 * transaction, runs one adapter and marks success. It then ends the transaction in finally, so an
 * exception leaves the transaction unmarked and it rolls back.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;

import java.util.List;

public final class AnswerDao_Impl extends AnswerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnswerLM> __insertionAdapterOfAnswerLM;

  private final EntityDeletionOrUpdateAdapter<AnswerLM> __deletionAdapterOfAnswerLM;

  private final EntityDeletionOrUpdateAdapter<AnswerLM> __updateAdapterOfAnswerLM;

  public AnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswerLM = new EntityInsertionAdapter<AnswerLM>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, an answer that conflicts with a stored row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Answer` (`id`,`answer`,`is_correct`,`question_id`,`item_id`,`section_id`,`tour_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerLM value) {
        // Positions 1 to 7 follow the column list of the query. A null answer text is bound as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        final int _tmp;
        // is_correct is stored as an integer: 1 for true and 0 for false.
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getQuestionId());
        stmt.bindLong(5, value.getItemId());
        stmt.bindLong(6, value.getSectionId());
        stmt.bindLong(7, value.getTourId());
      }
    };
    this.__deletionAdapterOfAnswerLM = new EntityDeletionOrUpdateAdapter<AnswerLM>(__db) {
      @Override
      public String createQuery() {
        // All five key columns must match, so a delete needs every key field of the object set
        // correctly, not only id.
        return "DELETE FROM `Answer` WHERE `id` = ? AND `question_id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerLM value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getSectionId());
        stmt.bindLong(5, value.getTourId());
      }
    };
    this.__updateAdapterOfAnswerLM = new EntityDeletionOrUpdateAdapter<AnswerLM>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint conflict. The first seven
        // placeholders hold the new values, and the last five locate the row.
        return "UPDATE OR ABORT `Answer` SET `id` = ?,`answer` = ?,`is_correct` = ?,`question_id` = ?,`item_id` = ?,`section_id` = ?,`tour_id` = ? WHERE `id` = ? AND `question_id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        final int _tmp;
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getQuestionId());
        stmt.bindLong(5, value.getItemId());
        stmt.bindLong(6, value.getSectionId());
        stmt.bindLong(7, value.getTourId());
        // Positions 8 to 12 repeat the key values for the WHERE clause. Since the row is found by
        // the same key values it is set to, this update can never change a key column.
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getQuestionId());
        stmt.bindLong(10, value.getItemId());
        stmt.bindLong(11, value.getSectionId());
        stmt.bindLong(12, value.getTourId());
      }
    };
  }

  @Override
  public long insertObject(final AnswerLM pObject) {
    // Throws if a suspending transaction is active on this thread, before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfAnswerLM.insertAndReturnId(pObject);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<AnswerLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per list element, in list order. The whole batch commits together or not at
      // all.
      final long[] _result = __insertionAdapterOfAnswerLM.insertAndReturnIdsArray(pObjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final AnswerLM pObject) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row matches all five key values.
      _total +=__deletionAdapterOfAnswerLM.handle(pObject);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<AnswerLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows removed across the list. For example, three answers of which two are stored
      // give 2.
      _total +=__deletionAdapterOfAnswerLM.handleMultiple(pObjects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final AnswerLM pObject) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows changed, which is 0 when the composite key matches nothing.
      _total +=__updateAdapterOfAnswerLM.handle(pObject);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<AnswerLM> pObjects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Totals the changed rows over the list within the one transaction.
      _total +=__updateAdapterOfAnswerLM.handleMultiple(pObjects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
