/*
 * Stores QuestionLM rows in the Question table through the RoomDatabase given to the constructor.
 * The constructor also builds three adapters, for insert, delete and update, each pairing one SQL
 * statement with a bind method that copies getters into numbered parameters. Each public method
 * wraps one adapter call in its own transaction, so a list call commits every row or rolls all of
 * them back.
 */
package com.zalnobex.museudodouro.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.QuestionLM;

import java.util.List;

@SuppressWarnings("unchecked")
public final class QuestionDao_Impl extends QuestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionLM> __insertionAdapterOfQuestionLM;

  private final EntityDeletionOrUpdateAdapter<QuestionLM> __deletionAdapterOfQuestionLM;

  private final EntityDeletionOrUpdateAdapter<QuestionLM> __updateAdapterOfQuestionLM;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionLM = new EntityInsertionAdapter<QuestionLM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a key or unique constraint overwrite the stored
        // row instead of failing.
        return "INSERT OR REPLACE INTO `Question` (`id`,`question`,`item_id`,`section_id`,`tour_id`,`selected_answer_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionLM value) {
        stmt.bindLong(1, value.getId());
        // A null question text is stored as SQL NULL; the five id columns are always bound as
        // numbers.
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getSectionId());
        stmt.bindLong(5, value.getTourId());
        stmt.bindLong(6, value.getSelectedAnswerId());
      }
    };
    this.__deletionAdapterOfQuestionLM = new EntityDeletionOrUpdateAdapter<QuestionLM>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on all four of id, item_id, section_id and tour_id, so an object that
        // differs in any one of them deletes nothing.
        return "DELETE FROM `Question` WHERE `id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionLM value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getSectionId());
        stmt.bindLong(4, value.getTourId());
      }
    };
    this.__updateAdapterOfQuestionLM = new EntityDeletionOrUpdateAdapter<QuestionLM>(__db) {
      @Override
      public String createQuery() {
        // The key columns are set and matched from the same getters (parameters 1 and 7, 3 and 8,
        // 4 and 9, 5 and 10), so only question and selected_answer_id can change. For example, id
        // 5, item 2, section 1 and tour 3 rewrites only row (5, 2, 1, 3). OR ABORT makes a
        // constraint violation throw.
        return "UPDATE OR ABORT `Question` SET `id` = ?,`question` = ?,`item_id` = ?,`section_id` = ?,`tour_id` = ?,`selected_answer_id` = ? WHERE `id` = ? AND `item_id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getQuestion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestion());
        }
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getSectionId());
        stmt.bindLong(5, value.getTourId());
        stmt.bindLong(6, value.getSelectedAnswerId());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getItemId());
        stmt.bindLong(9, value.getSectionId());
        stmt.bindLong(10, value.getTourId());
      }
    };
  }

  @Override
  public long insertObject(final QuestionLM object) {
    // Guards against running this blocking transaction inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the SQLite row id of the written row, including when REPLACE overwrote an older
      // one.
      long _result = __insertionAdapterOfQuestionLM.insertAndReturnId(object);
      // Without this mark, endTransaction in the finally block rolls the insert back, which is
      // what happens when the adapter throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<QuestionLM> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one id per element in list order; an empty list gives an empty array.
      long[] _result = __insertionAdapterOfQuestionLM.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final QuestionLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE removed, or 0 when none matched.
      _total += __deletionAdapterOfQuestionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<QuestionLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the DELETE once per element and sums the counts; a failure on any element rolls back
      // the earlier deletes.
      _total += __deletionAdapterOfQuestionLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final QuestionLM object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 0 when no row has all four key values of the object.
      _total += __updateAdapterOfQuestionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<QuestionLM> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the per-element counts; if one element throws, the updates before it are rolled back
      // with it.
      _total += __updateAdapterOfQuestionLM.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
