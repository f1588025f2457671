/*
 * Stores Tour rows and reads each tour back with the Section, Item, SlideshowImage, Question and
 * Answer rows whose tour_id column holds its id. Writes use three statement adapters built once in
 * the constructor: insert-or-replace, delete by id and update by id. Each write method runs its
 * statement inside a transaction it begins and ends itself. Both read methods work in the same
 * three steps. A first pass over the Tour cursor registers an empty list per tour id in five
 * LongSparseArray maps, the five private fetch methods fill those lists with IN queries on
 * tour_id, and a second pass over the rewound cursor builds one TourPojo per row. Each read keeps
 * a single transaction open around the main query and the child queries.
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
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;
import com.zalnobex.museudodouro.data.local.model.TourLM;
import com.zalnobex.museudodouro.data.local.model.TourPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract TourDao methods with SQLite statements on the Tour table and its five
 * child tables. Every read and write goes through the one RoomDatabase passed to the constructor,
 * and each public method brackets its work in beginTransaction and endTransaction on it.
 */
public final class TourDao_Impl extends com.zalnobex.museudodouro.data.local.dao.TourDao {
  /**
   * Database that owns every statement, cursor and transaction in this class. The write adapters
   * are bound to it in the constructor, and the read methods query it directly.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter used by both insertObject and insertObjects, so single and batch inserts bind a
   * TourLM the same way.
   */
  private final EntityInsertionAdapter<TourLM> __insertionAdapterOfTourLM;

  /**
   * Delete adapter that binds only the id, so a delete finds the row by id alone and ignores
   * whatever URL values the passed object carries.
   */
  private final EntityDeletionOrUpdateAdapter<TourLM> __deletionAdapterOfTourLM;

  /**
   * Update adapter that rewrites all four Tour columns of the row whose id matches the object's
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<TourLM> __updateAdapterOfTourLM;

  /**
   * Builds the three adapters against the given database. Each one supplies its SQL text through
   * createQuery and fills that statement's placeholders from a TourLM through bind.
   */
  public TourDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourLM = new EntityInsertionAdapter<TourLM>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row clashes with an existing one under a uniqueness
        // constraint, SQLite removes the old row and writes the new one instead of failing. For
        // example, inserting id 3 twice leaves one row holding the URLs of the second insert.
        return "INSERT OR REPLACE INTO `Tour` (`id`,`facebook_url`,`instagram_url`,`twitter_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourLM value) {
        // Placeholder indexes are 1-based and follow the column list of the query: 1 is id, 2 is
        // facebook_url, 3 is instagram_url and 4 is twitter_url.
        stmt.bindLong(1, value.getId());
        // A missing URL is bound as SQL NULL, because bindString does not accept a null Java
        // string. A tour that has only an Instagram link binds NULL at positions 2 and 4 and its
        // string at 3.
        if (value.getFacebookUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFacebookUrl());
        }
        if (value.getInstagramUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInstagramUrl());
        }
        if (value.getTwitterUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwitterUrl());
        }
      }
    };
    // Delete adapter whose statement has a single placeholder, filled from the object's id.
    this.__deletionAdapterOfTourLM = new EntityDeletionOrUpdateAdapter<TourLM>(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose id equals the bound value. A TourLM whose id is not in the table
        // deletes nothing and contributes 0 to the count returned by the delete methods.
        return "DELETE FROM `Tour` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourLM value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter that binds the same four columns as the insert adapter, plus the id a second
    // time for the WHERE clause.
    this.__updateAdapterOfTourLM = new EntityDeletionOrUpdateAdapter<TourLM>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw. The calling update
        // method then never reaches setTransactionSuccessful, so its whole transaction rolls back.
        return "UPDATE OR ABORT `Tour` SET `id` = ?,`facebook_url` = ?,`instagram_url` = ?,`twitter_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TourLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getFacebookUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFacebookUrl());
        }
        if (value.getInstagramUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInstagramUrl());
        }
        if (value.getTwitterUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwitterUrl());
        }
        // The id is bound twice: position 1 sets the id column and position 5 selects the row in
        // WHERE. Both come from the same object, so the row keeps its id. For a TourLM with id 4,
        // both placeholders become 4.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  /**
   * Inserts one tour and returns the row id SQLite reports for it. If the insert throws, success
   * is never marked and the endTransaction in finally rolls the work back.
   */
  @Override
  public long insertObject(final TourLM tourLM) {
    // Refuses this blocking call when the current context is inside a coroutine-based transaction
    // on this database. Every public method here opens with this check.
    __db.assertNotSuspendingTransaction();
    // The transaction must begin before the adapter runs, so that the statement and its commit
    // form one unit.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTourLM.insertAndReturnId(tourLM);
      // Success may be marked only after the statement has run, because endTransaction commits a
      // transaction only if it was marked; any other path rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the return path and the exception path, so the transaction is always closed
      // and the connection is not left inside it.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every TourLM of the list, in list order, inside one transaction and returns one row id
   * per element in the same order. An exception partway through leaves none of the rows committed.
   */
  @Override
  public long[] insertObjects(final List<TourLM> tourLM) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the same insert statement once per element and collects the ids into an
      // array as long as the list.
      final long[] _result = __insertionAdapterOfTourLM.insertAndReturnIdsArray(tourLM);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the delete removed. The result is 0 when no Tour row has the
   * object's id; in that case nothing changes, but the transaction still commits.
   */
  @Override
  public int deleteObject(final TourLM tourLM) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the affected-row count of the single delete, and adding it to the starting
      // total of 0 gives the method's result.
      _total +=__deletionAdapterOfTourLM.handle(tourLM);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each tour of the list by id inside one transaction and returns the summed count. For
   * example, deleting ids 1, 2 and 99 when only 1 and 2 exist returns 2. Either all the deletes
   * commit or none do.
   */
  @Override
  public int deleteObjects(final List<TourLM> tourLM) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and adds up the affected counts.
      _total +=__deletionAdapterOfTourLM.handleMultiple(tourLM);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten, 0 when no Tour row carries the object's id. A missing
   * row is never inserted by this method; insertObject is needed for that.
   */
  @Override
  public int updateObject(final TourLM tourLM) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // If the update violates a constraint, the OR ABORT statement throws here. The exception
      // passes the finally, which ends the transaction without commit.
      _total +=__updateAdapterOfTourLM.handle(tourLM);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each tour of the list by id inside one transaction and returns the sum of the
   * changed-row counts. An abort on any element rolls back the updates already made to earlier
   * elements.
   */
  @Override
  public int updateObjects(final List<TourLM> tourLM) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The update runs once per element, in list order, and each element's count is added into
      // the total.
      _total +=__updateAdapterOfTourLM.handleMultiple(tourLM);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one TourPojo per Tour row in cursor order, each carrying its five child lists. When
   * there are no Tour rows the result is an empty list, not null.
   */
  @Override
  public List<TourPojo> getTours() {
    final String _sql = "SELECT * FROM Tour";
    // Takes a pooled query object sized for zero bound arguments. It must be released exactly
    // once, which the inner finally does after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the Tour query and the five child queries, so the child lists are
    // read in the same database state as the tour rows. It is marked successful only after the
    // whole result is built.
    __db.beginTransaction();
    try {
      // The cursor is read twice below, once to collect ids and once to build results, so it is
      // kept open until the inner finally.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws when a Tour column is missing from the result. The child
        // fetch methods instead use getColumnIndex and fall back to default values.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
        final int _cursorIndexOfInstagramUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram_url");
        final int _cursorIndexOfTwitterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter_url");
        // Five maps keyed by tour id, one per child table. Every list is created in the first pass
        // and then filled in place by the matching fetch method, so the second pass finds the
        // filled lists under the same keys.
        final LongSparseArray<ArrayList<SectionLM>> _collectionSections = new LongSparseArray<ArrayList<SectionLM>>();
        final LongSparseArray<ArrayList<ItemLM>> _collectionItems = new LongSparseArray<ArrayList<ItemLM>>();
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // The first pass only registers keys. A row with a NULL id gets no entry. Two rows with
        // the same id share one list, because get finds the existing entry before put is reached.
        while (_cursor.moveToNext()) {
          // Each of the five blocks checks the id column for NULL again and reads the id again.
          // Every map therefore holds exactly the same set of keys.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SectionLM> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
            if (_tmpSectionsCollection == null) {
              _tmpSectionsCollection = new ArrayList<SectionLM>();
              _collectionSections.put(_tmpKey, _tmpSectionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ItemLM> _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
            if (_tmpItemsCollection == null) {
              _tmpItemsCollection = new ArrayList<ItemLM>();
              _collectionItems.put(_tmpKey_1, _tmpItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey_2);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey_2, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_3);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_3, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_4);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_4, _tmpAnswersCollection);
            }
          }
        }
        // Moves the cursor back to before the first row, so the next moveToNext lands on row 0
        // again. Without this the second loop would see no rows, since the first pass leaves the
        // cursor past the last row.
        _cursor.moveToPosition(-1);
        // Each fetch touches only its own map, so these five calls may run in any order. All five
        // must finish before the second pass reads the lists.
        __fetchRelationshipSectionAscomZalnobexMuseudodouroDataLocalModelSectionLM(_collectionSections);
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_collectionItems);
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        // The capacity is the cursor's row count, since exactly one TourPojo is added per row.
        final List<TourPojo> _result = new ArrayList<TourPojo>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TourPojo _item;
          final TourLM _tmpTour;
          // The tour is null only when all four columns are NULL. A row with an id but no URLs
          // still yields a TourLM with three null strings.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFacebookUrl) && _cursor.isNull(_cursorIndexOfInstagramUrl) && _cursor.isNull(_cursorIndexOfTwitterUrl))) {
            final int _tmpId;
            // The id is read as an int for TourLM, while the map lookups below read the same
            // column as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFacebookUrl;
            _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFacebookUrl);
            final String _tmpInstagramUrl;
            _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstagramUrl);
            final String _tmpTwitterUrl;
            _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
            _tmpTour = new TourLM(_tmpId,_tmpFacebookUrl,_tmpInstagramUrl,_tmpTwitterUrl);
          }  else  {
            _tmpTour = null;
          }
          final ArrayList<SectionLM> _tmpSectionsCollection_1;
          // Looks up the list under the same long id the first pass used. A NULL id gives no list
          // here.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpSectionsCollection_1 = _collectionSections.get(_tmpKey_5);
          }  else  {
            _tmpSectionsCollection_1 = null;
          }
          ArrayList<SectionLM> _tmpSectionsCollection_2 = _tmpSectionsCollection_1;
          // A missing list becomes a new empty list, so every setter below receives a non-null
          // list. For example, a tour with no Section rows gets an empty sections list rather than
          // null.
          if (_tmpSectionsCollection_2 == null) {
            _tmpSectionsCollection_2 = new ArrayList<SectionLM>();
          }
          final ArrayList<ItemLM> _tmpItemsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_6);
          }  else  {
            _tmpItemsCollection_1 = null;
          }
          ArrayList<ItemLM> _tmpItemsCollection_2 = _tmpItemsCollection_1;
          // The same empty-list fallback is applied to items, slideshow images, questions and
          // answers in the blocks that follow.
          if (_tmpItemsCollection_2 == null) {
            _tmpItemsCollection_2 = new ArrayList<ItemLM>();
          }
          final ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_7);
          }  else  {
            _tmpSlideshowImagesCollection_1 = null;
          }
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_2 = _tmpSlideshowImagesCollection_1;
          if (_tmpSlideshowImagesCollection_2 == null) {
            _tmpSlideshowImagesCollection_2 = new ArrayList<SlideshowImageLM>();
          }
          final ArrayList<QuestionLM> _tmpQuestionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_8);
          }  else  {
            _tmpQuestionsCollection_1 = null;
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_2 = _tmpQuestionsCollection_1;
          if (_tmpQuestionsCollection_2 == null) {
            _tmpQuestionsCollection_2 = new ArrayList<QuestionLM>();
          }
          final ArrayList<AnswerLM> _tmpAnswersCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_9);
          }  else  {
            _tmpAnswersCollection_1 = null;
          }
          ArrayList<AnswerLM> _tmpAnswersCollection_2 = _tmpAnswersCollection_1;
          if (_tmpAnswersCollection_2 == null) {
            _tmpAnswersCollection_2 = new ArrayList<AnswerLM>();
          }
          // Every TourPojo is filled through its setters: the tour, which may be null, and five
          // lists, which are never null.
          _item = new TourPojo();
          _item.setTour(_tmpTour);
          _item.setSections(_tmpSectionsCollection_2);
          _item.setItems(_tmpItemsCollection_2);
          _item.setSlideshowImages(_tmpSlideshowImagesCollection_2);
          _item.setQuestions(_tmpQuestionsCollection_2);
          _item.setAnswers(_tmpAnswersCollection_2);
          _result.add(_item);
        }
        // Marked successful only after every row has been built. An exception before this point
        // makes the outer endTransaction roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement returns to the pool. Both happen whether the
        // build succeeds or throws, and afterwards the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same two-pass build as getTours, filtered to rows whose id equals tourId. Returns the
   * TourPojo for the first matching row, or null when no row matches.
   */
  @Override
  public TourPojo getTourById(final int tourId) {
    final String _sql = "SELECT * FROM Tour WHERE Tour.id = ?";
    // Takes a pooled query object sized for exactly one bound argument, the tour id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds tourId at placeholder 1. With tourId 12 the query selects the Tour rows whose id is
    // 12.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query, the child fetches and the result build run inside the transaction begun just
      // above.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_url");
        final int _cursorIndexOfInstagramUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instagram_url");
        final int _cursorIndexOfTwitterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twitter_url");
        final LongSparseArray<ArrayList<SectionLM>> _collectionSections = new LongSparseArray<ArrayList<SectionLM>>();
        final LongSparseArray<ArrayList<ItemLM>> _collectionItems = new LongSparseArray<ArrayList<ItemLM>>();
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // Child lists are registered for every row the query returned, even though only the first
        // row is turned into the result below.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SectionLM> _tmpSectionsCollection = _collectionSections.get(_tmpKey);
            if (_tmpSectionsCollection == null) {
              _tmpSectionsCollection = new ArrayList<SectionLM>();
              _collectionSections.put(_tmpKey, _tmpSectionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ItemLM> _tmpItemsCollection = _collectionItems.get(_tmpKey_1);
            if (_tmpItemsCollection == null) {
              _tmpItemsCollection = new ArrayList<ItemLM>();
              _collectionItems.put(_tmpKey_1, _tmpItemsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey_2);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey_2, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_3);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_3, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_4);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_4, _tmpAnswersCollection);
            }
          }
        }
        // Rewinds the cursor after the key pass. moveToFirst below would also reposition it, but
        // the fetches run before that call.
        _cursor.moveToPosition(-1);
        __fetchRelationshipSectionAscomZalnobexMuseudodouroDataLocalModelSectionLM(_collectionSections);
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_collectionItems);
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        final TourPojo _result;
        // moveToFirst fails on an empty cursor, and that is the only way this method returns null.
        // Any rows after the first are ignored.
        if(_cursor.moveToFirst()) {
          final TourPojo _item;
          final TourLM _tmpTour;
          // The tour is null only when all four columns of the first row are NULL. A matched row
          // has a non-null id, so in practice it yields a TourLM.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFacebookUrl) && _cursor.isNull(_cursorIndexOfInstagramUrl) && _cursor.isNull(_cursorIndexOfTwitterUrl))) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFacebookUrl;
            _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFacebookUrl);
            final String _tmpInstagramUrl;
            _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstagramUrl);
            final String _tmpTwitterUrl;
            _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
            _tmpTour = new TourLM(_tmpId,_tmpFacebookUrl,_tmpInstagramUrl,_tmpTwitterUrl);
          }  else  {
            _tmpTour = null;
          }
          final ArrayList<SectionLM> _tmpSectionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpSectionsCollection_1 = _collectionSections.get(_tmpKey_5);
          }  else  {
            _tmpSectionsCollection_1 = null;
          }
          ArrayList<SectionLM> _tmpSectionsCollection_2 = _tmpSectionsCollection_1;
          // A tour with no child rows still gets an empty list from here, matching getTours.
          if (_tmpSectionsCollection_2 == null) {
            _tmpSectionsCollection_2 = new ArrayList<SectionLM>();
          }
          final ArrayList<ItemLM> _tmpItemsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_6);
          }  else  {
            _tmpItemsCollection_1 = null;
          }
          ArrayList<ItemLM> _tmpItemsCollection_2 = _tmpItemsCollection_1;
          if (_tmpItemsCollection_2 == null) {
            _tmpItemsCollection_2 = new ArrayList<ItemLM>();
          }
          final ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_7);
          }  else  {
            _tmpSlideshowImagesCollection_1 = null;
          }
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_2 = _tmpSlideshowImagesCollection_1;
          if (_tmpSlideshowImagesCollection_2 == null) {
            _tmpSlideshowImagesCollection_2 = new ArrayList<SlideshowImageLM>();
          }
          final ArrayList<QuestionLM> _tmpQuestionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_8);
          }  else  {
            _tmpQuestionsCollection_1 = null;
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_2 = _tmpQuestionsCollection_1;
          if (_tmpQuestionsCollection_2 == null) {
            _tmpQuestionsCollection_2 = new ArrayList<QuestionLM>();
          }
          final ArrayList<AnswerLM> _tmpAnswersCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_9);
          }  else  {
            _tmpAnswersCollection_1 = null;
          }
          ArrayList<AnswerLM> _tmpAnswersCollection_2 = _tmpAnswersCollection_1;
          if (_tmpAnswersCollection_2 == null) {
            _tmpAnswersCollection_2 = new ArrayList<AnswerLM>();
          }
          // The result is assembled from the first row only, with the same setters and the same
          // non-null list rule as getTours.
          _item = new TourPojo();
          _item.setTour(_tmpTour);
          _item.setSections(_tmpSectionsCollection_2);
          _item.setItems(_tmpItemsCollection_2);
          _item.setSlideshowImages(_tmpSlideshowImagesCollection_2);
          _item.setQuestions(_tmpQuestionsCollection_2);
          _item.setAnswers(_tmpAnswersCollection_2);
          _result = _item;
        } else {
          _result = null;
        }
        // Marking success here commits the read transaction in the outer finally. Nothing is
        // written, so the commit only closes the transaction.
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

  /**
   * Fills each list in _map with the Section rows whose tour_id equals that list's key. Rows are
   * appended to the lists already stored in the map and the lists are never replaced, so the
   * caller's references see the new rows.
   */
  private void __fetchRelationshipSectionAscomZalnobexMuseudodouroDataLocalModelSectionLM(
      final LongSparseArray<ArrayList<SectionLM>> _map) {
    // No ids means there is nothing to attach, so no query is built or run.
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks so each statement stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Worked split: with a limit of L and 2L+5 keys, the loop passes two full maps of L keys to
      // recursive calls, and the tail call below takes the last 5. The inner maps hold the same
      // list objects as _map, so rows added by the recursive calls land in the caller's lists.
      LongSparseArray<ArrayList<SectionLM>> _tmpInnerMap = new LongSparseArray<ArrayList<SectionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the outer map by position, copying each id together with its
        // existing list reference into the current chunk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSectionAscomZalnobexMuseudodouroDataLocalModelSectionLM(_tmpInnerMap);
          // A new chunk map starts after each full chunk, so no id is sent to SQLite twice and no
          // row is added twice.
          _tmpInnerMap = new LongSparseArray<ArrayList<SectionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover partial chunk. When the key count is an exact multiple of the limit,
      // nothing is left over and the call is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipSectionAscomZalnobexMuseudodouroDataLocalModelSectionLM(_tmpInnerMap);
      }
      return;
    }
    // From here on the map fits in one statement. The SQL is built with one placeholder per key.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`number`,`color`,`title`,`tour_id` FROM `Section` WHERE `tour_id` IN (");
    final int _inputSize = _map.size();
    // Writes one ? per key, separated by commas. For keys 4, 7 and 9 the query ends IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement has no parameters besides the ids, so the argument count is the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys at indexes 1 to n in the map's position order. LongSparseArray keeps its keys
    // sorted, so keys added as 9, 4, 7 bind as 4, 7, 9.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here. The query runs inside the one the calling read method holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a tour_id column no row can be matched to a list. The method returns, and the
      // finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tour_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column. Each field below then falls back to 0 or
      // null instead of throwing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      while(_cursor.moveToNext()) {
        // Rows with a NULL tour_id are skipped, and so is any row whose tour_id has no list in
        // this map.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SectionLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SectionLM _item_1;
            final int _tmpId;
            // A missing id column gives 0; otherwise the stored value is read as an int.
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
            final String _tmpColor;
            if (_cursorIndexOfColor == -1) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpTitle;
            if (_cursorIndexOfTitle == -1) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpTourId;
            if (_cursorIndexOfTourId == -1) {
              _tmpTourId = 0;
            } else {
              _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            }
            // Rows are appended in cursor order. The query has no ORDER BY, so the section order
            // within a tour is whatever order SQLite returns.
            _item_1 = new SectionLM(_tmpId,_tmpNumber,_tmpColor,_tmpTitle,_tmpTourId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Only the cursor is closed here. The method returns nothing; its result is the rows added
      // to the lists in _map.
      _cursor.close();
    }
  }

  /**
   * Works like the section fetch, for Item rows matched by tour_id. Every item of a tour is
   * attached here, whatever its section_id.
   */
  private void __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(
      final LongSparseArray<ArrayList<ItemLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks so each statement stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Same chunking as the section fetch: each chunk shares list references with _map, so
      // recursive calls fill the caller's lists.
      LongSparseArray<ArrayList<ItemLM>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipItemAscomZalnobexMuseudodouroDataLocalModelItemLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fifteen columns are selected, and they reach the fifteen ItemLM constructor arguments in the
    // same order.
    _stringBuilder.append("SELECT `id`,`number`,`title`,`cover_image`,`social_media_image`,`general_version_audio`,`general_version_description`,`audio_description_version_audio`,`audio_description_version_description`,`sign_language_version_video`,`sign_language_version_description`,`section_id`,`tour_id`,`is_favorite`,`was_media_description_concluded` FROM `Item` WHERE `tour_id` IN (");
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
      // Returns early when the result has no tour_id column, since without it no item can be
      // placed in a list.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tour_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // All other item columns use the same -1 fallback: 0 for ints, null for strings and false
      // for booleans.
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<ItemLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ItemLM _item_1;
            final int _tmpId;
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
            // A missing is_favorite column yields false rather than throwing.
            final boolean _tmpIsFavorite;
            if (_cursorIndexOfIsFavorite == -1) {
              _tmpIsFavorite = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              // Booleans are stored as integers, and any non-zero value reads as true. A stored 1
              // gives true and 0 gives false.
              _tmpIsFavorite = _tmp != 0;
            }
            final boolean _tmpWasMediaDescriptionConcluded;
            if (_cursorIndexOfWasMediaDescriptionConcluded == -1) {
              _tmpWasMediaDescriptionConcluded = false;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfWasMediaDescriptionConcluded);
              // Same integer-to-boolean rule as is_favorite: non-zero means concluded.
              _tmpWasMediaDescriptionConcluded = _tmp_1 != 0;
            }
            // Each item is built from all fifteen values and appended to its tour's list in cursor
            // order.
            _item_1 = new ItemLM(_tmpId,_tmpNumber,_tmpTitle,_tmpCoverImage,_tmpSocialMediaImage,_tmpGeneralVersionAudio,_tmpGeneralVersionDescription,_tmpAudioDescriptionVersionAudio,_tmpAudioDescriptionVersionDescription,_tmpSignLanguageVersionVideo,_tmpSignLanguageVersionDescription,_tmpSectionId,_tmpTourId,_tmpIsFavorite,_tmpWasMediaDescriptionConcluded);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the section fetch, for SlideshowImage rows matched by tour_id. It attaches every
   * image of the tour, whatever its item_id or section_id.
   */
  private void __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(
      final LongSparseArray<ArrayList<SlideshowImageLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks so each statement stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk holds the caller's own list objects, so images found by the recursive calls are
      // added to the lists the caller reads.
      LongSparseArray<ArrayList<SlideshowImageLM>> _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns are selected, and they map in order to the six SlideshowImageLM constructor
    // arguments.
    _stringBuilder.append("SELECT `id`,`image`,`entry_time`,`item_id`,`section_id`,`tour_id` FROM `SlideshowImage` WHERE `tour_id` IN (");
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
      // Returns early without a tour_id column; the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tour_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfEntryTime = CursorUtil.getColumnIndex(_cursor, "entry_time");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SlideshowImageLM> _tmpRelation = _map.get(_tmpKey);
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
            // entry_time is read as an int, and a missing column gives 0.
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
            // Images are appended in cursor order. There is no ORDER BY, so this method does not
            // sort them by entry_time.
            _item_1 = new SlideshowImageLM(_tmpId,_tmpImage,_tmpEntryTime,_tmpItemId,_tmpSectionId,_tmpTourId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the section fetch, for Question rows matched by tour_id. Every question of the tour
   * is attached, whatever its item_id or section_id.
   */
  private void __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(
      final LongSparseArray<ArrayList<QuestionLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks so each statement stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks share list references with _map, so questions fetched in recursive calls land in
      // the caller's lists.
      LongSparseArray<ArrayList<QuestionLM>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns are selected, including selected_answer_id, and they map in order to the
    // QuestionLM constructor.
    _stringBuilder.append("SELECT `id`,`question`,`item_id`,`section_id`,`tour_id`,`selected_answer_id` FROM `Question` WHERE `tour_id` IN (");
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
      // Without a tour_id column nothing can be matched, so the method returns after the finally
      // closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tour_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndex(_cursor, "question");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndex(_cursor, "tour_id");
      final int _cursorIndexOfSelectedAnswerId = CursorUtil.getColumnIndex(_cursor, "selected_answer_id");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionLM> _tmpRelation = _map.get(_tmpKey);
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
            // A missing selected_answer_id column gives 0; otherwise the stored integer is passed
            // through.
            final int _tmpSelectedAnswerId;
            if (_cursorIndexOfSelectedAnswerId == -1) {
              _tmpSelectedAnswerId = 0;
            } else {
              _tmpSelectedAnswerId = _cursor.getInt(_cursorIndexOfSelectedAnswerId);
            }
            // Each question is appended to its tour's list in cursor order.
            _item_1 = new QuestionLM(_tmpId,_tmpQuestion,_tmpItemId,_tmpSectionId,_tmpTourId,_tmpSelectedAnswerId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the section fetch, for Answer rows matched by tour_id. Answers are grouped by tour
   * only, not by question; question_id is just copied into each AnswerLM.
   */
  private void __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(
      final LongSparseArray<ArrayList<AnswerLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Query in chunks so each statement stays within SQLite's bind-parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks share list references with _map, so answers found by recursive calls reach the
      // caller's lists.
      LongSparseArray<ArrayList<AnswerLM>> _tmpInnerMap = new LongSparseArray<ArrayList<AnswerLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AnswerLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns are selected, and they map in order to the seven AnswerLM constructor
    // arguments.
    _stringBuilder.append("SELECT `id`,`answer`,`is_correct`,`question_id`,`item_id`,`section_id`,`tour_id` FROM `Answer` WHERE `tour_id` IN (");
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
      // Returns early when tour_id is absent from the result; the cursor is closed in the finally.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tour_id");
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<AnswerLM> _tmpRelation = _map.get(_tmpKey);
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
            // A missing is_correct column gives false.
            final boolean _tmpIsCorrect;
            if (_cursorIndexOfIsCorrect == -1) {
              _tmpIsCorrect = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
              // Non-zero means correct: a stored 1 gives true and 0 gives false.
              _tmpIsCorrect = _tmp != 0;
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
            // Each answer is appended in cursor order to the list of its tour_id.
            _item_1 = new AnswerLM(_tmpId,_tmpAnswer,_tmpIsCorrect,_tmpQuestionId,_tmpItemId,_tmpSectionId,_tmpTourId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when tour_id is missing.
      _cursor.close();
    }
  }
}
