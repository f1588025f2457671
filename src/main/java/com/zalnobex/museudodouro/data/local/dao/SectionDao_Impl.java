/*
 * Stores and reads `Section` rows in SQLite through Room and loads, for each section, the items,
 * slideshow images, questions and answers whose `section_id` matches it. The write methods all
 * follow one pattern: each opens a transaction, runs one prepared statement adapter and marks the
 * transaction successful before returning. The read methods use two passes over a single cursor.
 * The first pass gathers section ids into four keyed maps of empty lists, and four private fetch
 * methods then fill those lists. The second pass builds one `SectionPojo` per row and attaches the
 * filled lists. The whole read runs in one transaction, so the parent and child queries see the
 * same database state.
 */
package com.zalnobex.museudodouro.data.local.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnobex.museudodouro.data.local.model.AnswerLM;
import com.zalnobex.museudodouro.data.local.model.ItemLM;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SectionLM;
import com.zalnobex.museudodouro.data.local.model.SectionPojo;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the `SectionDao` operations with Room's adapters and raw cursors. The suppression
 * silences the unchecked generic casts and deprecated calls used in the body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao_Impl extends SectionDao {
  // Database that every statement, transaction and cursor in this class is opened against; it is
  // supplied once through the constructor.
  private final RoomDatabase __db;

  // Reusable insert statement for `SectionLM`; its SQL is built once and rebound for each entity
  // passed in.
  private final EntityInsertionAdapter<SectionLM> __insertionAdapterOfSectionLM;

  // Reusable delete statement that matches rows on both `id` and `tour_id`, so the entity passed
  // in must carry both values exactly as stored.
  private final EntityDeletionOrUpdateAdapter<SectionLM> __deletionAdapterOfSectionLM;

  // Reusable update statement that locates the row by the same `id` and `tour_id` pair used for
  // deletes.
  private final EntityDeletionOrUpdateAdapter<SectionLM> __updateAdapterOfSectionLM;

  // Builds the three statement adapters up front, so each write method only binds values and
  // executes.
  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionLM = new EntityInsertionAdapter<SectionLM>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on its key is replaced rather than causing an error, so inserting a
        // section whose key already exists overwrites the stored row.
        return "INSERT OR REPLACE INTO `Section` (`id`,`number`,`color`,`title`,`tour_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionLM entity) {
        // Placeholders are numbered from 1 in column order: id, number, color, title, tour_id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNumber());
        // The nullable text columns are bound with `bindNull` when the getter returns null,
        // because `bindString` cannot take a null value.
        if (entity.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getColor());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        // `tour_id` is bound as a long even though it is read back with `getInt`, so values
        // outside the int range would not survive a round trip.
        stmt.bindLong(5, entity.getTourId());
      }
    };
    this.__deletionAdapterOfSectionLM = new EntityDeletionOrUpdateAdapter<SectionLM>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause names both key columns, so a section with a matching `id` but a
        // different `tour_id` is left untouched.
        return "DELETE FROM `Section` WHERE `id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionLM entity) {
        // Binding order must follow the placeholders: id first, then tour_id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTourId());
      }
    };
    this.__updateAdapterOfSectionLM = new EntityDeletionOrUpdateAdapter<SectionLM>(__db) {
      @Override
      public String createQuery() {
        // If the new values conflict with another row, the statement aborts instead of replacing.
        // The SET clause also rewrites the key columns, using the same values the WHERE clause
        // matches on.
        return "UPDATE OR ABORT `Section` SET `id` = ?,`number` = ?,`color` = ?,`title` = ?,`tour_id` = ? WHERE `id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionLM entity) {
        // Positions 1 to 5 fill the SET list in column order.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getNumber());
        if (entity.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getColor());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        stmt.bindLong(5, entity.getTourId());
        // Positions 6 and 7 repeat the entity's id and tour_id for the WHERE clause. An entity's
        // key can therefore only be rewritten to its own current value, never moved to a new key.
        stmt.bindLong(6, entity.getId());
        stmt.bindLong(7, entity.getTourId());
      }
    };
  }

  // Inserts one section and returns the row id reported by SQLite for the inserted or replacing
  // row.
  @Override
  public long insertObject(final SectionLM object) {
    // Throws if called from inside a suspending transaction, where this blocking transaction could
    // not be used.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the adapter's insert inside the transaction opened above, so a failure leaves the
      // database unchanged.
      long _result = __insertionAdapterOfSectionLM.insertAndReturnId(object);
      // Marks success before returning. Without this call, `endTransaction` in the finally block
      // would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success and the exception path. If an exception skipped
      // `setTransactionSuccessful`, this call undoes the write.
      __db.endTransaction();
    }
  }

  // Inserts every section in the list within one transaction, so either all rows are written or
  // none are. The returned array holds one row id per entity, in list order.
  @Override
  public long[] insertObjects(final List<SectionLM> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list performs no inserts and returns an empty array.
      long[] _result = __insertionAdapterOfSectionLM.insertAndReturnIdsArray(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching this entity's id and tour_id and returns how many rows were removed:
  // 0 if none matched, otherwise 1.
  @Override
  public int deleteObject(final SectionLM object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The counter starts at 0 and adds the affected-row count reported by the adapter.
      _total += __deletionAdapterOfSectionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed section in one transaction and returns the total affected-row count. For
  // example, if 3 of 5 listed keys exist, the result is 3.
  @Override
  public int deleteObjects(final List<SectionLM> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `handleMultiple` runs the delete once per entity and sums the counts; an empty list yields
      // 0.
      _total += __deletionAdapterOfSectionLM.handleMultiple(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row keyed by this entity's id and tour_id and returns the number of rows changed,
  // which is 0 if no row has that key.
  @Override
  public int updateObject(final SectionLM object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // A conflict with the ABORT rule throws here. The finally block then ends the transaction
      // without committing.
      _total += __updateAdapterOfSectionLM.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every listed section in one transaction. If any update throws, the earlier updates in
  // the same call are rolled back too.
  @Override
  public int updateObjects(final List<SectionLM> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the sum of changed rows across all entities in the list.
      _total += __updateAdapterOfSectionLM.handleMultiple(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one `SectionPojo` per `Section` row, each with its related child lists attached; an
  // empty table gives an empty list.
  @Override
  public List<SectionPojo> getSections() {
    final String _sql = "SELECT * FROM Section";
    // Acquires a pooled statement with zero arguments; the statement is handed back in the inner
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the section query and the four child queries, so they all read a
    // single consistent state.
    __db.beginTransaction();
    try {
      // The `true` argument lets Room copy the cursor when that is needed, for example when the
      // rows are too large for one window.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name, and a missing column throws here instead of failing later
        // during row reading.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
        // Each map is keyed by section id and holds the list that the matching fetch method will
        // fill. Sections with no children keep an empty list.
        final LongSparseArray<ArrayList<ItemLM>> _collectionItems = new LongSparseArray<ArrayList<ItemLM>>();
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // First pass over the cursor: registers every non-null section id in all four maps before
        // any child query runs.
        while (_cursor.moveToNext()) {
          // A null id has no key to look up, so that row gets no entry and later receives fresh
          // empty lists.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // Reuses the existing list when the same id appears more than once, so each key maps
            // to a single list.
            ArrayList<ItemLM> _tmpItemsCollection = _collectionItems.get(_tmpKey);
            if (_tmpItemsCollection == null) {
              _tmpItemsCollection = new ArrayList<ItemLM>();
              _collectionItems.put(_tmpKey, _tmpItemsCollection);
            }
          }
          // The same registration is repeated for slideshow images, with its own map and its own
          // empty list per id.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey_1);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey_1, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_2);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_2, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_3);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_3, _tmpAnswersCollection);
            }
          }
        }
        // Rewinds to before the first row so that the second pass can start with `moveToNext`.
        _cursor.moveToPosition(-1);
        // Each fetch call runs one `IN (...)` query, or several for large key sets, and appends
        // children into the lists already stored in its map. For that reason the calls must finish
        // before the second pass reads those lists.
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_collectionItems);
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        // The list is pre-sized to the row count, since the second pass adds exactly one entry per
        // row.
        final List<SectionPojo> _result = new ArrayList<SectionPojo>(_cursor.getCount());
        // Second pass: builds each result from the same row and looks up the child lists the fetch
        // step has filled.
        while (_cursor.moveToNext()) {
          final SectionPojo _item;
          SectionLM _sectionLM;
          // The section itself is set to null only when all five columns are null. If only some
          // are null, an entity is still built, with 0 for null integers and null for null
          // strings.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTourId))) {
            final int _tmpId;
            // Column reads use `getInt`, although ids were bound and used as map keys as longs.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            _sectionLM = new SectionLM(_tmpId,_tmpNumber,_tmpColor,_tmpTitle,_tmpTourId);
          }  else  {
            _sectionLM = null;
          }
          // Looks up the filled items list by this row's id. A null id, or an id with no map
          // entry, falls back to a new empty list, so the result is never given a null list.
          ArrayList<ItemLM> _tmpItemsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_4);
          }
          // Ensures `setItems` receives a non-null list even when the row's id was null.
          if (_tmpItemsCollection_1 == null) {
            _tmpItemsCollection_1 = new ArrayList<ItemLM>();
          }
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_5);
          }
          if (_tmpSlideshowImagesCollection_1 == null) {
            _tmpSlideshowImagesCollection_1 = new ArrayList<SlideshowImageLM>();
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_6);
          }
          if (_tmpQuestionsCollection_1 == null) {
            _tmpQuestionsCollection_1 = new ArrayList<QuestionLM>();
          }
          ArrayList<AnswerLM> _tmpAnswersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_7);
          }
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<AnswerLM>();
          }
          // Assembles the result through its setters. All four list setters always receive a
          // non-null list.
          _item = new SectionPojo();
          _item.setSection(_sectionLM);
          _item.setItems(_tmpItemsCollection_1);
          _item.setSlideshowImages(_tmpSlideshowImagesCollection_1);
          _item.setQuestions(_tmpQuestionsCollection_1);
          _item.setAnswers(_tmpAnswersCollection_1);
          _result.add(_item);
        }
        // Success is marked only after every row is built. An exception while reading rows rolls
        // back the read transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled statement released whether the reads succeeded or
        // not. The transaction is ended afterwards, in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction last, after the cursor it opened has been closed.
      __db.endTransaction();
    }
  }

  // Returns the section whose id equals `id` together with its child lists, or null when no row
  // has that id.
  @Override
  public SectionPojo getSectionById(final int id) {
    final String _sql = "SELECT * FROM Section WHERE Section.id = ?";
    // Acquires a pooled statement with one argument slot for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1; the int id is widened to a long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened above, together with the child fetches that follow.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
        final LongSparseArray<ArrayList<ItemLM>> _collectionItems = new LongSparseArray<ArrayList<ItemLM>>();
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // Prefetch pass over every returned row; rows with the same id share the same lists.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ItemLM> _tmpItemsCollection = _collectionItems.get(_tmpKey);
            if (_tmpItemsCollection == null) {
              _tmpItemsCollection = new ArrayList<ItemLM>();
              _collectionItems.put(_tmpKey, _tmpItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey_1);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey_1, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_2);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_2, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_3);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_3, _tmpAnswersCollection);
            }
          }
        }
        // Rewinds before the child fetches, because `moveToFirst` below starts reading again from
        // the top.
        _cursor.moveToPosition(-1);
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_collectionItems);
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        final SectionPojo _result;
        // Only the first row becomes the result. With no rows the method returns null, and further
        // rows are ignored after their ids have been registered.
        if(_cursor.moveToFirst()) {
          final SectionLM _tmpSectionLM;
          // The same rule as in `getSections`: the section entity is null only when all five
          // columns are null.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfTourId))) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            _tmpSectionLM = new SectionLM(_tmpId,_tmpNumber,_tmpColor,_tmpTitle,_tmpTourId);
          }  else  {
            _tmpSectionLM = null;
          }
          // The child lists are resolved the same way as in the list query, falling back to empty
          // lists when the id is null or unknown.
          ArrayList<ItemLM> _tmpItemsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_4);
          }
          if (_tmpItemsCollection_1 == null) {
            _tmpItemsCollection_1 = new ArrayList<ItemLM>();
          }
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_5);
          }
          if (_tmpSlideshowImagesCollection_1 == null) {
            _tmpSlideshowImagesCollection_1 = new ArrayList<SlideshowImageLM>();
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_6);
          }
          if (_tmpQuestionsCollection_1 == null) {
            _tmpQuestionsCollection_1 = new ArrayList<QuestionLM>();
          }
          ArrayList<AnswerLM> _tmpAnswersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_7);
          }
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<AnswerLM>();
          }
          _result = new SectionPojo();
          _result.setSection(_tmpSectionLM);
          _result.setItems(_tmpItemsCollection_1);
          _result.setSlideshowImages(_tmpSlideshowImagesCollection_1);
          _result.setQuestions(_tmpQuestionsCollection_1);
          _result.setAnswers(_tmpAnswersCollection_1);
        } else {
          // No matching row means null, not an empty `SectionPojo`, so callers must check for
          // null.
          _result = null;
        }
        // Reached on both outcomes, so the read transaction commits even when no section was
        // found.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in `_map` with the `Item` rows whose `section_id` equals that list's key.
  // Nothing is returned; the lists themselves are changed.
  private void __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(
      final LongSparseArray<ArrayList<ItemLM>> _map) {
    // An empty map would produce `IN ()`, so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // split into chunks that fit into the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When there are more keys than bind parameters allowed, the keys are split into chunks of
      // at most `MAX_BIND_PARAMETER_CNT`. With a limit of 999 and 2100 keys, the recursive calls
      // receive 999, 999 and 102 keys.
      LongSparseArray<ArrayList<ItemLM>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapIndexes = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapIndexes) {
        // Each chunk stores the same list objects as `_map`, so filling a chunk fills the caller's
        // lists directly.
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        // A full chunk is queried at once and replaced by a new map, so that the following keys
        // start a new chunk.
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit, this
      // count is 0 and no call is made.
      if (_tmpCount > 0) {
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_tmpInnerMap);
      }
      // All chunks are done, so the single-query path below is skipped for this oversized map.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches items by `section_id` only; the items' `tour_id` is not part of the filter.
    _stringBuilder.append("SELECT `id`,`number`,`title`,`cover_image`,`social_media_image`,`general_version_audio`,`general_version_description`,`audio_description_version_audio`,`audio_description_version_description`,`sign_language_version_video`,`sign_language_version_description`,`section_id`,`tour_id`,`is_favorite`,`was_media_description_concluded` FROM `Item` WHERE `section_id` IN (");
    final int _inputSize = _map.size();
    // Appends one `?` per key, separated by commas. For three keys the clause becomes `IN
    // (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The number of arguments equals the key count, which is at most the bind parameter limit at
    // this point.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's index order, starting at position 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside whatever transaction the caller has open; the `false` argument means this cursor
    // is not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column, rows could not be matched to lists, so the method returns and
      // every list stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "section_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups return -1 when a column is missing, and each field below then takes its
      // default value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndex(_cursor, "cover_image");
      final int _cursorIndexOfSocialMediaImage = CursorUtil.getColumnIndex(_cursor, "social_media_image");
      final int _cursorIndexOfGeneralVersionAudio = CursorUtil.getColumnIndex(_cursor, "general_version_audio");
      final int _cursorIndexOfGeneralVersionDescription = CursorUtil.getColumnIndex(_cursor, "general_version_description");
      final int _cursorIndexOfAudioDescriptionVersionAudio = CursorUtil.getColumnIndex(_cursor, "audio_description_version_audio");
      final int _cursorIndexOfAudioDescriptionVersionDescription = CursorUtil.getColumnIndex(_cursor, "audio_description_version_description");
      final int _cursorIndexOfSignLanguageVersionVideo = CursorUtil.getColumnIndex(_cursor, "sign_language_version_video");
      final int _cursorIndexOfSignLanguageVersionDescription = CursorUtil.getColumnIndex(_cursor, "sign_language_version_description");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
      final int _cursorIndexOfWasMediaDescriptionConcluded = CursorUtil.getColumnIndex(_cursor, "was_media_description_concluded");
      while (_cursor.moveToNext()) {
        // Rows with a null `section_id` belong to no section and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Only keys present in `_map` have a list, so rows for other sections are ignored.
        final ArrayList<ItemLM> _tmpRelation = _map.get(_tmpKey_1);
        // A child row is appended to its section's list in cursor order; no sorting is applied.
        if (_tmpRelation != null) {
          final ItemLM _item_1;
          final int _tmpId;
          // A missing column gives 0 for integer fields, null for strings and false for flags.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpNumber;
          if (_cursorIndexOfNumber == -1) {
            _tmpNumber = 0;
          } else {
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          }
          final String _tmpTitle;
          // Text columns read as null when the stored value is SQL NULL, and those nulls are
          // passed through unchanged.
          if (_cursorIndexOfTitle == -1) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpCoverImage;
          if (_cursorIndexOfCoverImage == -1) {
            _tmpCoverImage = null;
          } else {
            _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
          }
          final String _tmpSocialMediaImage;
          if (_cursorIndexOfSocialMediaImage == -1) {
            _tmpSocialMediaImage = null;
          } else {
            _tmpSocialMediaImage = _cursor.getString(_cursorIndexOfSocialMediaImage);
          }
          final String _tmpGeneralVersionAudio;
          if (_cursorIndexOfGeneralVersionAudio == -1) {
            _tmpGeneralVersionAudio = null;
          } else {
            _tmpGeneralVersionAudio = _cursor.getString(_cursorIndexOfGeneralVersionAudio);
          }
          final String _tmpGeneralVersionDescription;
          if (_cursorIndexOfGeneralVersionDescription == -1) {
            _tmpGeneralVersionDescription = null;
          } else {
            _tmpGeneralVersionDescription = _cursor.getString(_cursorIndexOfGeneralVersionDescription);
          }
          final String _tmpAudioDescriptionVersionAudio;
          if (_cursorIndexOfAudioDescriptionVersionAudio == -1) {
            _tmpAudioDescriptionVersionAudio = null;
          } else {
            _tmpAudioDescriptionVersionAudio = _cursor.getString(_cursorIndexOfAudioDescriptionVersionAudio);
          }
          final String _tmpAudioDescriptionVersionDescription;
          if (_cursorIndexOfAudioDescriptionVersionDescription == -1) {
            _tmpAudioDescriptionVersionDescription = null;
          } else {
            _tmpAudioDescriptionVersionDescription = _cursor.getString(_cursorIndexOfAudioDescriptionVersionDescription);
          }
          final String _tmpSignLanguageVersionVideo;
          if (_cursorIndexOfSignLanguageVersionVideo == -1) {
            _tmpSignLanguageVersionVideo = null;
          } else {
            _tmpSignLanguageVersionVideo = _cursor.getString(_cursorIndexOfSignLanguageVersionVideo);
          }
          final String _tmpSignLanguageVersionDescription;
          if (_cursorIndexOfSignLanguageVersionDescription == -1) {
            _tmpSignLanguageVersionDescription = null;
          } else {
            _tmpSignLanguageVersionDescription = _cursor.getString(_cursorIndexOfSignLanguageVersionDescription);
          }
          final int _tmpSectionId;
          if (_cursorIndexOfSectionId == -1) {
            _tmpSectionId = 0;
          } else {
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
          }
          final int _tmpTourId;
          if (_cursorIndexOfTourId == -1) {
            _tmpTourId = 0;
          } else {
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          }
          // Flags are stored as integers. A value of 0 becomes false, any other value becomes
          // true, and a missing column gives false.
          final boolean _tmpIsFavorite;
          if (_cursorIndexOfIsFavorite == -1) {
            _tmpIsFavorite = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
          }
          final boolean _tmpWasMediaDescriptionConcluded;
          if (_cursorIndexOfWasMediaDescriptionConcluded == -1) {
            _tmpWasMediaDescriptionConcluded = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasMediaDescriptionConcluded);
            _tmpWasMediaDescriptionConcluded = _tmp_1 != 0;
          }
          // The constructor arguments follow the column order of the SELECT above.
          _item_1 = new ItemLM(_tmpId,_tmpNumber,_tmpTitle,_tmpCoverImage,_tmpSocialMediaImage,_tmpGeneralVersionAudio,_tmpGeneralVersionDescription,_tmpAudioDescriptionVersionAudio,_tmpAudioDescriptionVersionDescription,_tmpSignLanguageVersionVideo,_tmpSignLanguageVersionDescription,_tmpSectionId,_tmpTourId,_tmpIsFavorite,_tmpWasMediaDescriptionConcluded);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in `_map` with the `SlideshowImage` rows whose `section_id` matches its key.
  // It follows the same empty-check, chunking and missing-column rules as the item fetch.
  private void __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(
      final LongSparseArray<ArrayList<SlideshowImageLM>> _map) {
    // Returns early, with no query, when no section ids were collected.
    if (_map.isEmpty()) {
      return;
    }
    // split into chunks that fit into the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks below the bind limit; each chunk holds the caller's own lists,
      // so the results land in them directly.
      LongSparseArray<ArrayList<SlideshowImageLM>> _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapIndexes = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapIndexes) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the six image columns for the sections in the key set, matching on `section_id`
    // alone.
    _stringBuilder.append("SELECT `id`,`image`,`entry_time`,`item_id`,`section_id`,`tour_id` FROM `SlideshowImage` WHERE `section_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns without filling any list when the result has no `section_id` column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "section_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndex(_cursor, "entry_time");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      while (_cursor.moveToNext()) {
        // Skips images that have no section id, since no list could hold them.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Images for sections outside this key set find no list and are dropped.
        final ArrayList<SlideshowImageLM> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final SlideshowImageLM _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpImage;
          if (_cursorIndexOfImage == -1) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          // `entry_time` is read as an int and defaults to 0 when the column is missing.
          final int _tmpEntryTime;
          if (_cursorIndexOfEntryTime == -1) {
            _tmpEntryTime = 0;
          } else {
            _tmpEntryTime = _cursor.getInt(_cursorIndexOfEntryTime);
          }
          final int _tmpItemId;
          if (_cursorIndexOfItemId == -1) {
            _tmpItemId = 0;
          } else {
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          }
          final int _tmpSectionId;
          if (_cursorIndexOfSectionId == -1) {
            _tmpSectionId = 0;
          } else {
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
          }
          final int _tmpTourId;
          if (_cursorIndexOfTourId == -1) {
            _tmpTourId = 0;
          } else {
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          }
          // The new image is appended after any images already placed in the list by earlier rows
          // or chunks.
          _item_1 = new SlideshowImageLM(_tmpId,_tmpImage,_tmpEntryTime,_tmpItemId,_tmpSectionId,_tmpTourId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in `_map` with the `Question` rows whose `section_id` matches its key. It uses
  // the same chunking, null-skipping and default rules as the other fetch methods.
  private void __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(
      final LongSparseArray<ArrayList<QuestionLM>> _map) {
    // An empty key set means no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // split into chunks that fit into the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Oversized key sets are split into chunks and processed by recursive calls that share the
      // caller's lists.
      LongSparseArray<ArrayList<QuestionLM>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapIndexes = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapIndexes) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Loads all six question columns for the listed section ids.
    _stringBuilder.append("SELECT `id`,`question`,`item_id`,`section_id`,`tour_id`,`selected_answer_id` FROM `Question` WHERE `section_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is required; without it, the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "section_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      final int _cursorIndexOfSelectedAnswerId = CursorUtil.getColumnIndex(_cursor, "selected_answer_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for this row's section; questions for unknown sections are skipped.
        final ArrayList<QuestionLM> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final QuestionLM _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpQuestion;
          if (_cursorIndexOfQuestion == -1) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final int _tmpItemId;
          if (_cursorIndexOfItemId == -1) {
            _tmpItemId = 0;
          } else {
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          }
          final int _tmpSectionId;
          if (_cursorIndexOfSectionId == -1) {
            _tmpSectionId = 0;
          } else {
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
          }
          final int _tmpTourId;
          if (_cursorIndexOfTourId == -1) {
            _tmpTourId = 0;
          } else {
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          }
          // `selected_answer_id` is read with `getInt`, so a SQL NULL value arrives as 0 and
          // cannot be told apart from a stored 0.
          final int _tmpSelectedAnswerId;
          if (_cursorIndexOfSelectedAnswerId == -1) {
            _tmpSelectedAnswerId = 0;
          } else {
            _tmpSelectedAnswerId = _cursor.getInt(_cursorIndexOfSelectedAnswerId);
          }
          // Each question is appended to its section's list in the order the cursor returns it.
          _item_1 = new QuestionLM(_tmpId,_tmpQuestion,_tmpItemId,_tmpSectionId,_tmpTourId,_tmpSelectedAnswerId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in `_map` with the `Answer` rows whose `section_id` matches its key. Answers
  // are grouped by section here, not by question.
  private void __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(
      final LongSparseArray<ArrayList<AnswerLM>> _map) {
    // Skips the query when no section ids were gathered.
    if (_map.isEmpty()) {
      return;
    }
    // split into chunks that fit into the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks large key sets below the bind parameter limit, reusing the caller's lists in every
      // chunk.
      LongSparseArray<ArrayList<AnswerLM>> _tmpInnerMap = new LongSparseArray<ArrayList<AnswerLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _mapIndexes = _map.size();
      int _tmpIndex = 0;
      int _tmpCount = 0;
      while (_tmpIndex < _mapIndexes) {
        _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
        _tmpIndex++;
        _tmpCount++;
        if (_tmpCount == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AnswerLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpCount = 0;
        }
      }
      if (_tmpCount > 0) {
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects answers by `section_id`; `question_id` is loaded as a field but is not used for
    // grouping.
    _stringBuilder.append("SELECT `id`,`answer`,`is_correct`,`question_id`,`item_id`,`section_id`,`tour_id` FROM `Answer` WHERE `section_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns with the lists unchanged if `section_id` is missing from the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "section_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndex(_cursor, "answer");
      final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndex(_cursor, "is_correct");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "question_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      while (_cursor.moveToNext()) {
        // Answers with a null section id are not attached to any section.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Answers for sections not present in `_map` are ignored.
        final ArrayList<AnswerLM> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final AnswerLM _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpAnswer;
          if (_cursorIndexOfAnswer == -1) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
          }
          // `is_correct` is stored as an integer, so any non-zero value is read as true.
          final boolean _tmpIs_correct;
          if (_cursorIndexOfIsCorrect == -1) {
            _tmpIs_correct = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIs_correct = _tmp != 0;
          }
          final int _tmpQuestionId;
          if (_cursorIndexOfQuestionId == -1) {
            _tmpQuestionId = 0;
          } else {
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
          }
          final int _tmpItemId;
          if (_cursorIndexOfItemId == -1) {
            _tmpItemId = 0;
          } else {
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          }
          final int _tmpSectionId;
          if (_cursorIndexOfSectionId == -1) {
            _tmpSectionId = 0;
          } else {
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
          }
          final int _tmpTourId;
          if (_cursorIndexOfTourId == -1) {
            _tmpTourId = 0;
          } else {
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          }
          // The answer is added to its section's list together with all other answers for that
          // section, whatever their question.
          _item_1 = new AnswerLM(_tmpId,_tmpAnswer,_tmpIs_correct,_tmpQuestionId,_tmpItemId,_tmpSectionId,_tmpTourId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
