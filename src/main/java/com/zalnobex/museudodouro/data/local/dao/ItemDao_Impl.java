/*
 * Reads and writes rows of the Item table through Room, and joins each item row with its
 * SlideshowImage, Question and Answer rows. The constructor builds three statement adapters:
 * insert-or-replace, delete and update-or-abort, where delete and update match on id, section_id
 * and tour_id together. Each write method reuses one adapter inside its own transaction. Both read
 * methods run a two-pass cursor walk inside one transaction. The first pass collects item ids as
 * keys of three sparse maps, then the three relationship fetchers fill those maps by item_id, and
 * the second pass builds ItemPojo objects from the rows and the filled lists. The fetchers must
 * run between the two passes, or every item gets empty child lists.
 */
package com.zalnobex.museudodouro.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import com.zalnobex.museudodouro.data.local.model.ItemPojo;
import com.zalnobex.museudodouro.data.local.model.QuestionLM;
import com.zalnobex.museudodouro.data.local.model.SlideshowImageLM;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method first calls assertNotSuspendingTransaction and then works inside a
 * transaction on the same database. Each read opens its own cursor and statement and releases them
 * before the transaction ends, so no cursor state outlives a call.
 */
@SuppressWarnings("unchecked")
public final class ItemDao_Impl extends ItemDao {
  /**
   * Database handle shared by the three adapters, every transaction and every query; each adapter
   * is bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an existing one replaces it instead of
   * failing the insert.
   */
  private final EntityInsertionAdapter<ItemLM> __insertionAdapterOfItemLM;

  /**
   * Deletes only a row whose id, section_id and tour_id all equal the entity's values; if any of
   * the three differs, nothing is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<ItemLM> __deletionAdapterOfItemLM;

  /**
   * Updates a row located by the entity's own id, section_id and tour_id. Any conflict aborts the
   * statement.
   */
  private final EntityDeletionOrUpdateAdapter<ItemLM> __updateAdapterOfItemLM;

  /**
   * The adapters capture __db, so they must be created after the field is set; all three are
   * created once here and reused on every call.
   */
  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemLM = new EntityInsertionAdapter<ItemLM>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Column order here fixes the bind positions 1 to 15 used in bind; adding or reordering a
        // column needs both changed together.
        return "INSERT OR REPLACE INTO `Item` (`id`,`number`,`title`,`cover_image`,`social_media_image`,`general_version_audio`,`general_version_description`,`audio_description_version_audio`,`audio_description_version_description`,`sign_language_version_video`,`sign_language_version_description`,`section_id`,`tour_id`,`is_favorite`,`was_media_description_concluded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemLM value) {
        // Ints are bound directly. The nullable string fields below are bound with bindNull when
        // absent rather than as an empty string, so a null title reads back as null.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNumber());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getCoverImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCoverImage());
        }
        if (value.getSocialMediaImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSocialMediaImage());
        }
        if (value.getGeneralVersionAudio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGeneralVersionAudio());
        }
        if (value.getGeneralVersionDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGeneralVersionDescription());
        }
        if (value.getAudioDescriptionVersionAudio() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAudioDescriptionVersionAudio());
        }
        if (value.getAudioDescriptionVersionDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAudioDescriptionVersionDescription());
        }
        if (value.getSignLanguageVersionVideo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSignLanguageVersionVideo());
        }
        if (value.getSignLanguageVersionDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSignLanguageVersionDescription());
        }
        statement.bindLong(12, value.getSectionId());
        statement.bindLong(13, value.getTourId());
        // Booleans are stored as 1 or 0. The read methods turn them back with a nonzero test, so a
        // stored 1 reads as true and 0 as false.
        final int _tmp = value.isFavorite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = value.wasMediaDescriptionConcluded() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
      }
    };
    this.__deletionAdapterOfItemLM = new EntityDeletionOrUpdateAdapter<ItemLM>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three key columns are bound from the entity, so the entity must carry the same
        // section and tour as the stored row to delete it.
        return "DELETE FROM `Item` WHERE `id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemLM value) {
        // Positions 1, 2 and 3 match the id, section_id and tour_id placeholders in the order they
        // appear in the WHERE clause.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getSectionId());
        statement.bindLong(3, value.getTourId());
      }
    };
    this.__updateAdapterOfItemLM = new EntityDeletionOrUpdateAdapter<ItemLM>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list writes every column, including the three key columns, and the WHERE clause
        // reads the key from the same entity. The key columns are therefore rewritten with their
        // current values. An entity whose key fields were changed matches no row, and the update
        // returns 0.
        return "UPDATE OR ABORT `Item` SET `id` = ?,`number` = ?,`title` = ?,`cover_image` = ?,`social_media_image` = ?,`general_version_audio` = ?,`general_version_description` = ?,`audio_description_version_audio` = ?,`audio_description_version_description` = ?,`sign_language_version_video` = ?,`sign_language_version_description` = ?,`section_id` = ?,`tour_id` = ?,`is_favorite` = ?,`was_media_description_concluded` = ? WHERE `id` = ? AND `section_id` = ? AND `tour_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ItemLM value) {
        // Positions 1 to 15 follow the SET list and mirror the insert binding, so both adapters
        // encode nulls and booleans the same way.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getNumber());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getCoverImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCoverImage());
        }
        if (value.getSocialMediaImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSocialMediaImage());
        }
        if (value.getGeneralVersionAudio() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getGeneralVersionAudio());
        }
        if (value.getGeneralVersionDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGeneralVersionDescription());
        }
        if (value.getAudioDescriptionVersionAudio() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAudioDescriptionVersionAudio());
        }
        if (value.getAudioDescriptionVersionDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAudioDescriptionVersionDescription());
        }
        if (value.getSignLanguageVersionVideo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getSignLanguageVersionVideo());
        }
        if (value.getSignLanguageVersionDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSignLanguageVersionDescription());
        }
        statement.bindLong(12, value.getSectionId());
        statement.bindLong(13, value.getTourId());
        final int _tmp = value.isFavorite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = value.wasMediaDescriptionConcluded() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // Positions 16 to 18 fill the WHERE clause from the same getters as positions 1, 12 and
        // 13, so the row updated is the one with the entity's current key.
        statement.bindLong(16, value.getId());
        statement.bindLong(17, value.getSectionId());
        statement.bindLong(18, value.getTourId());
      }
    };
  }

  /**
   * Returns the rowid SQLite reports for the inserted row; with REPLACE, a conflicting old row is
   * removed first and the new row gets the returned id.
   */
  @Override
  public long insertObject(final ItemLM item) {
    // Rejects a blocking call made from inside a suspending Room transaction before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the insert back.
      final long _result = __insertionAdapterOfItemLM.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The returned rowids follow the list order, e.g. a list of three items gives an array of three
   * rowids.
   */
  @Override
  public long[] insertObjects(final List<ItemLM> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on the third item also undoes
      // the first two.
      final long[] _result = __insertionAdapterOfItemLM.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the count of deleted rows: 1 when the composite key matches, 0 otherwise.
   */
  @Override
  public int deleteObject(final ItemLM itemLM) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows affected by one execution of the DELETE statement; the running
      // total keeps the same shape as deleteObjects.
      _total += __deletionAdapterOfItemLM.handle(itemLM);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the sum of rows deleted across the list; items that match nothing add 0.
   */
  @Override
  public int deleteObjects(final List<ItemLM> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the DELETE once per item and adds up the affected counts inside the
      // open transaction.
      _total += __deletionAdapterOfItemLM.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 if the row with the entity's key was updated, or 0 if no row matched.
   */
  @Override
  public int updateObject(final ItemLM item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // An ABORT conflict raises an exception here, which skips the success mark and rolls back.
      _total += __updateAdapterOfItemLM.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total of rows updated across the list, and all updates commit or roll back
   * together.
   */
  @Override
  public int updateObjects(final List<ItemLM> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // With two items where only one matches a stored key, the total is 1.
      _total += __updateAdapterOfItemLM.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one ItemPojo per Item row, in cursor order, with an empty list when the item has no
   * children of a kind. An empty table gives an empty list, not null.
   */
  @Override
  public List<ItemPojo> getItems() {
    final String _sql = "SELECT * FROM Item";
    // The statement takes zero arguments; it is released in the inner finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The item query and the three relation queries run in one transaction, so the children are
    // read against the same data as the items.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are resolved by name once, before either pass. A column missing from the
        // result throws instead of reading the wrong slot.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
        final int _cursorIndexOfSocialMediaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "social_media_image");
        final int _cursorIndexOfGeneralVersionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "general_version_audio");
        final int _cursorIndexOfGeneralVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "general_version_description");
        final int _cursorIndexOfAudioDescriptionVersionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_description_version_audio");
        final int _cursorIndexOfAudioDescriptionVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_description_version_description");
        final int _cursorIndexOfSignLanguageVersionVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_language_version_video");
        final int _cursorIndexOfSignLanguageVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_language_version_description");
        final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
        final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
        final int _cursorIndexOfWasMediaDescriptionConcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "was_media_description_concluded");
        // Keyed only by item id, so Item rows that share an id but differ in section or tour share
        // one child list per relation. Each list starts empty and is filled later by the matching
        // fetcher.
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // First pass: gathers the distinct item ids so that each relation can be loaded with one
        // IN query instead of one query per item.
        while (_cursor.moveToNext()) {
          // Rows with a null id get no map entry. An id met again reuses its existing list rather
          // than creating a second one.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_1);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_1, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_2);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_2, _tmpAnswersCollection);
            }
          }
        }
        // Rewinds to before the first row so that the moveToNext loop below starts again at row 0.
        _cursor.moveToPosition(-1);
        // Each fetcher adds rows to the lists already stored in the maps, and the second pass
        // hands those same list objects to the ItemPojo setters.
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        // Sized from the row count so the list does not grow while rows are added.
        final List<ItemPojo> _result = new ArrayList<ItemPojo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ItemPojo _item;
          final ItemLM _tmpItem;
          // The item is left null only when all 15 columns are null. A row with any non-null
          // column builds an ItemLM.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfSocialMediaImage) && _cursor.isNull(_cursorIndexOfGeneralVersionAudio) && _cursor.isNull(_cursorIndexOfGeneralVersionDescription) && _cursor.isNull(_cursorIndexOfAudioDescriptionVersionAudio) && _cursor.isNull(_cursorIndexOfAudioDescriptionVersionDescription) && _cursor.isNull(_cursorIndexOfSignLanguageVersionVideo) && _cursor.isNull(_cursorIndexOfSignLanguageVersionDescription) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfWasMediaDescriptionConcluded)) {
            _tmpItem = null;
          } else {
            final int _tmpId;
            // id, number, section_id and tour_id are read as ints with no null check, unlike the
            // string columns below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final String _tmpSocialMediaImage;
            if (_cursor.isNull(_cursorIndexOfSocialMediaImage)) {
              _tmpSocialMediaImage = null;
            } else {
              _tmpSocialMediaImage = _cursor.getString(_cursorIndexOfSocialMediaImage);
            }
            final String _tmpGeneralVersionAudio;
            if (_cursor.isNull(_cursorIndexOfGeneralVersionAudio)) {
              _tmpGeneralVersionAudio = null;
            } else {
              _tmpGeneralVersionAudio = _cursor.getString(_cursorIndexOfGeneralVersionAudio);
            }
            final String _tmpGeneralVersionDescription;
            if (_cursor.isNull(_cursorIndexOfGeneralVersionDescription)) {
              _tmpGeneralVersionDescription = null;
            } else {
              _tmpGeneralVersionDescription = _cursor.getString(_cursorIndexOfGeneralVersionDescription);
            }
            final String _tmpAudioDescriptionVersionAudio;
            if (_cursor.isNull(_cursorIndexOfAudioDescriptionVersionAudio)) {
              _tmpAudioDescriptionVersionAudio = null;
            } else {
              _tmpAudioDescriptionVersionAudio = _cursor.getString(_cursorIndexOfAudioDescriptionVersionAudio);
            }
            final String _tmpAudioDescriptionVersionDescription;
            if (_cursor.isNull(_cursorIndexOfAudioDescriptionVersionDescription)) {
              _tmpAudioDescriptionVersionDescription = null;
            } else {
              _tmpAudioDescriptionVersionDescription = _cursor.getString(_cursorIndexOfAudioDescriptionVersionDescription);
            }
            final String _tmpSignLanguageVersionVideo;
            if (_cursor.isNull(_cursorIndexOfSignLanguageVersionVideo)) {
              _tmpSignLanguageVersionVideo = null;
            } else {
              _tmpSignLanguageVersionVideo = _cursor.getString(_cursorIndexOfSignLanguageVersionVideo);
            }
            final String _tmpSignLanguageVersionDescription;
            if (_cursor.isNull(_cursorIndexOfSignLanguageVersionDescription)) {
              _tmpSignLanguageVersionDescription = null;
            } else {
              _tmpSignLanguageVersionDescription = _cursor.getString(_cursorIndexOfSignLanguageVersionDescription);
            }
            final int _tmpSectionId;
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // A stored 1 becomes true and 0 becomes false, matching the 1/0 encoding used when
            // binding.
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpWasMediaDescriptionConcluded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasMediaDescriptionConcluded);
            _tmpWasMediaDescriptionConcluded = _tmp_1 != 0;
            _tmpItem = new ItemLM(_tmpId,_tmpNumber,_tmpTitle,_tmpCoverImage,_tmpSocialMediaImage,_tmpGeneralVersionAudio,_tmpGeneralVersionDescription,_tmpAudioDescriptionVersionAudio,_tmpAudioDescriptionVersionDescription,_tmpSignLanguageVersionVideo,_tmpSignLanguageVersionDescription,_tmpSectionId,_tmpTourId,_tmpIsFavorite,_tmpWasMediaDescriptionConcluded);
          }
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1;
          // Looks up the list the first pass registered for this id, which the fetcher has since
          // filled. For id 7 with two SlideshowImage rows whose item_id is 7, this yields those
          // two images.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_3);
          } else {
            _tmpSlideshowImagesCollection_1 = null;
          }
          // The fallback for a null id gives the pojo a fresh empty list, so the setter never
          // receives null.
          if (_tmpSlideshowImagesCollection_1 == null) {
            _tmpSlideshowImagesCollection_1 = new ArrayList<SlideshowImageLM>();
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_4);
          } else {
            _tmpQuestionsCollection_1 = null;
          }
          if (_tmpQuestionsCollection_1 == null) {
            _tmpQuestionsCollection_1 = new ArrayList<QuestionLM>();
          }
          // Answers are keyed by item id like the other two relations, not by question.
          ArrayList<AnswerLM> _tmpAnswersCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_5);
          } else {
            _tmpAnswersCollection_1 = null;
          }
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<AnswerLM>();
          }
          // A new pojo is built for every row, even when several rows share one id; such pojos
          // then hold the same child list objects.
          _item = new ItemPojo();
          _item.setItem(_tmpItem);
          _item.setSlideshowImages(_tmpSlideshowImagesCollection_1);
          _item.setQuestions(_tmpQuestionsCollection_1);
          _item.setAnswers(_tmpAnswersCollection_1);
          _result.add(_item);
        }
        // Marking success commits the read-only transaction; without it, endTransaction would roll
        // it back, and the result is unchanged either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the pojo for the first row whose id equals the argument, or null when no row matches.
   */
  @Override
  public ItemPojo getItemById(final int id) {
    final String _sql = "SELECT * FROM Item WHERE Item.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is position 1; the int id is bound as a long.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
        final int _cursorIndexOfSocialMediaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "social_media_image");
        final int _cursorIndexOfGeneralVersionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "general_version_audio");
        final int _cursorIndexOfGeneralVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "general_version_description");
        final int _cursorIndexOfAudioDescriptionVersionAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_description_version_audio");
        final int _cursorIndexOfAudioDescriptionVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_description_version_description");
        final int _cursorIndexOfSignLanguageVersionVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_language_version_video");
        final int _cursorIndexOfSignLanguageVersionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_language_version_description");
        final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
        final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
        final int _cursorIndexOfWasMediaDescriptionConcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "was_media_description_concluded");
        final LongSparseArray<ArrayList<SlideshowImageLM>> _collectionSlideshowImages = new LongSparseArray<ArrayList<SlideshowImageLM>>();
        final LongSparseArray<ArrayList<QuestionLM>> _collectionQuestions = new LongSparseArray<ArrayList<QuestionLM>>();
        final LongSparseArray<ArrayList<AnswerLM>> _collectionAnswers = new LongSparseArray<ArrayList<AnswerLM>>();
        // The key pass walks every matching row. Since all of them share the requested id, at most
        // one key goes into each map.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection = _collectionSlideshowImages.get(_tmpKey);
            if (_tmpSlideshowImagesCollection == null) {
              _tmpSlideshowImagesCollection = new ArrayList<SlideshowImageLM>();
              _collectionSlideshowImages.put(_tmpKey, _tmpSlideshowImagesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<QuestionLM> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_1);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<QuestionLM>();
              _collectionQuestions.put(_tmpKey_1, _tmpQuestionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<AnswerLM> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_2);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<AnswerLM>();
              _collectionAnswers.put(_tmpKey_2, _tmpAnswersCollection);
            }
          }
        }
        // Rewinds so the later moveToFirst and column reads start from the first row.
        _cursor.moveToPosition(-1);
        // Relations load before the pojo is built so that its lists are already filled; they match
        // on item_id only, so children of every row with this id are included.
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_collectionSlideshowImages);
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_collectionQuestions);
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_collectionAnswers);
        final ItemPojo _result;
        // Only the first row is turned into a pojo; other rows with the same id but another
        // section or tour are not returned.
        if(_cursor.moveToFirst()) {
          final ItemPojo _item;
          final ItemLM _tmpItem;
          // Same all-null rule as in getItems: the item is null only when every column is null.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCoverImage) && _cursor.isNull(_cursorIndexOfSocialMediaImage) && _cursor.isNull(_cursorIndexOfGeneralVersionAudio) && _cursor.isNull(_cursorIndexOfGeneralVersionDescription) && _cursor.isNull(_cursorIndexOfAudioDescriptionVersionAudio) && _cursor.isNull(_cursorIndexOfAudioDescriptionVersionDescription) && _cursor.isNull(_cursorIndexOfSignLanguageVersionVideo) && _cursor.isNull(_cursorIndexOfSignLanguageVersionDescription) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfWasMediaDescriptionConcluded)) {
            _tmpItem = null;
          } else {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumber;
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            final String _tmpSocialMediaImage;
            if (_cursor.isNull(_cursorIndexOfSocialMediaImage)) {
              _tmpSocialMediaImage = null;
            } else {
              _tmpSocialMediaImage = _cursor.getString(_cursorIndexOfSocialMediaImage);
            }
            final String _tmpGeneralVersionAudio;
            if (_cursor.isNull(_cursorIndexOfGeneralVersionAudio)) {
              _tmpGeneralVersionAudio = null;
            } else {
              _tmpGeneralVersionAudio = _cursor.getString(_cursorIndexOfGeneralVersionAudio);
            }
            final String _tmpGeneralVersionDescription;
            if (_cursor.isNull(_cursorIndexOfGeneralVersionDescription)) {
              _tmpGeneralVersionDescription = null;
            } else {
              _tmpGeneralVersionDescription = _cursor.getString(_cursorIndexOfGeneralVersionDescription);
            }
            final String _tmpAudioDescriptionVersionAudio;
            if (_cursor.isNull(_cursorIndexOfAudioDescriptionVersionAudio)) {
              _tmpAudioDescriptionVersionAudio = null;
            } else {
              _tmpAudioDescriptionVersionAudio = _cursor.getString(_cursorIndexOfAudioDescriptionVersionAudio);
            }
            final String _tmpAudioDescriptionVersionDescription;
            if (_cursor.isNull(_cursorIndexOfAudioDescriptionVersionDescription)) {
              _tmpAudioDescriptionVersionDescription = null;
            } else {
              _tmpAudioDescriptionVersionDescription = _cursor.getString(_cursorIndexOfAudioDescriptionVersionDescription);
            }
            final String _tmpSignLanguageVersionVideo;
            if (_cursor.isNull(_cursorIndexOfSignLanguageVersionVideo)) {
              _tmpSignLanguageVersionVideo = null;
            } else {
              _tmpSignLanguageVersionVideo = _cursor.getString(_cursorIndexOfSignLanguageVersionVideo);
            }
            final String _tmpSignLanguageVersionDescription;
            if (_cursor.isNull(_cursorIndexOfSignLanguageVersionDescription)) {
              _tmpSignLanguageVersionDescription = null;
            } else {
              _tmpSignLanguageVersionDescription = _cursor.getString(_cursorIndexOfSignLanguageVersionDescription);
            }
            final int _tmpSectionId;
            _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
            final int _tmpTourId;
            _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpWasMediaDescriptionConcluded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfWasMediaDescriptionConcluded);
            _tmpWasMediaDescriptionConcluded = _tmp_1 != 0;
            _tmpItem = new ItemLM(_tmpId,_tmpNumber,_tmpTitle,_tmpCoverImage,_tmpSocialMediaImage,_tmpGeneralVersionAudio,_tmpGeneralVersionDescription,_tmpAudioDescriptionVersionAudio,_tmpAudioDescriptionVersionDescription,_tmpSignLanguageVersionVideo,_tmpSignLanguageVersionDescription,_tmpSectionId,_tmpTourId,_tmpIsFavorite,_tmpWasMediaDescriptionConcluded);
          }
          // The lookup uses the same id key as the key pass, so it finds the list the fetcher
          // filled.
          ArrayList<SlideshowImageLM> _tmpSlideshowImagesCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpSlideshowImagesCollection_1 = _collectionSlideshowImages.get(_tmpKey_3);
          } else {
            _tmpSlideshowImagesCollection_1 = null;
          }
          // A null id gives an empty list here instead of null.
          if (_tmpSlideshowImagesCollection_1 == null) {
            _tmpSlideshowImagesCollection_1 = new ArrayList<SlideshowImageLM>();
          }
          ArrayList<QuestionLM> _tmpQuestionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_4);
          } else {
            _tmpQuestionsCollection_1 = null;
          }
          if (_tmpQuestionsCollection_1 == null) {
            _tmpQuestionsCollection_1 = new ArrayList<QuestionLM>();
          }
          ArrayList<AnswerLM> _tmpAnswersCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_5);
          } else {
            _tmpAnswersCollection_1 = null;
          }
          if (_tmpAnswersCollection_1 == null) {
            _tmpAnswersCollection_1 = new ArrayList<AnswerLM>();
          }
          _item = new ItemPojo();
          _item.setItem(_tmpItem);
          _item.setSlideshowImages(_tmpSlideshowImagesCollection_1);
          _item.setQuestions(_tmpQuestionsCollection_1);
          _item.setAnswers(_tmpAnswersCollection_1);
          // The transaction is marked successful after either branch, so a missing row still ends
          // the transaction normally.
          _result = _item;
        } else {
          // No matching row yields null rather than an empty pojo.
          _result = null;
        }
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
   * Fills each list in _map with the SlideshowImage rows whose item_id equals that list's key. It
   * adds to the lists in place and returns nothing, so callers read the results from the map they
   * passed in.
   */
  private void __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(
      @NonNull final LongSparseArray<ArrayList<SlideshowImageLM>> _map) {
    // An empty map means the caller found no ids, so no query is run and every list stays as it
    // was.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT and recurses on each chunk;
      // every chunk is within the limit, so the recursion is one level deep. If the limit were
      // 999, 2000 keys would run as chunks of 999, 999 and 2.
      LongSparseArray<ArrayList<SlideshowImageLM>> _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk holds the same list objects as _map, so rows added during a chunk's call land
        // in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit it is fetched at once and replaced with a new empty
        // chunk.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SlideshowImageLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk; with an exact multiple of the
      // limit, _tmpIndex is 0 and this is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipSlideshowImageAscomZalnobexMuseudodouroDataLocalModelSlideshowImageLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the positions that the constant indexes below depend on.
    _stringBuilder.append("SELECT `id`,`image`,`entry_time`,`item_id`,`section_id`,`tour_id` FROM `SlideshowImage` WHERE `item_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, joined by commas; three keys give "?,?,?" inside the
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order starting at position 1, so placeholder n receives the
    // key at index n-1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the query runs inside the caller's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no item_id column, rows cannot be matched to lists, so it returns and
      // leaves every list unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 5 follow the SELECT list above, so changing that list means changing these
      // constants too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfImage = 1;
      final int _cursorIndexOfEntryTime = 2;
      final int _cursorIndexOfItemId = 3;
      final int _cursorIndexOfSectionId = 4;
      final int _cursorIndexOfTourId = 5;
      while (_cursor.moveToNext()) {
        // Rows with a null item_id, or one not present in the map, are skipped; only keys passed
        // in receive rows.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SlideshowImageLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Integer _tmpItem;
            // Each column is read into a nullable holder first, and the defaults are applied
            // afterwards.
            if(_cursor.isNull(_cursorIndexOfId)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpItem_1;
            if(_cursor.isNull(_cursorIndexOfImage)) {
              _tmpItem_1 = null;
            } else {
              _tmpItem_1 = _cursor.getString(_cursorIndexOfImage);
            }
            final Integer _tmpItem_2;
            if(_cursor.isNull(_cursorIndexOfEntryTime)) {
              _tmpItem_2 = null;
            } else {
              _tmpItem_2 = _cursor.getInt(_cursorIndexOfEntryTime);
            }
            final Integer _tmpItem_3;
            if(_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItem_3 = null;
            } else {
              _tmpItem_3 = _cursor.getInt(_cursorIndexOfItemId);
            }
            final Integer _tmpItem_4;
            if(_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpItem_4 = null;
            } else {
              _tmpItem_4 = _cursor.getInt(_cursorIndexOfSectionId);
            }
            final Integer _tmpItem_5;
            if(_cursor.isNull(_cursorIndexOfTourId)) {
              _tmpItem_5 = null;
            } else {
              _tmpItem_5 = _cursor.getInt(_cursorIndexOfTourId);
            }
            final int _tmpId;
            // A null id, entry_time, item_id, section_id or tour_id becomes 0 in the constructed
            // object.
            if (_tmpItem == null) {
              _tmpId = 0;
            } else {
              _tmpId = _tmpItem;
            }
            final String _tmpImage;
            // The image string keeps null as null; only the int fields fall back to 0.
            _tmpImage = _tmpItem_1;
            final int _tmpEntryTime;
            if (_tmpItem_2 == null) {
              _tmpEntryTime = 0;
            } else {
              _tmpEntryTime = _tmpItem_2;
            }
            final int _tmpItemId;
            if (_tmpItem_3 == null) {
              _tmpItemId = 0;
            } else {
              _tmpItemId = _tmpItem_3;
            }
            final int _tmpSectionId;
            if (_tmpItem_4 == null) {
              _tmpSectionId = 0;
            } else {
              _tmpSectionId = _tmpItem_4;
            }
            final int _tmpTourId;
            if (_tmpItem_5 == null) {
              _tmpTourId = 0;
            } else {
              _tmpTourId = _tmpItem_5;
            }
            // Rows are appended in cursor order; with no ORDER BY, the order within a list is
            // whatever SQLite returns.
            final SlideshowImageLM _item_1 = new SlideshowImageLM(_tmpId,_tmpImage,_tmpEntryTime,_tmpItemId,_tmpSectionId,_tmpTourId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when a read throws, and on the early return when item_id is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the Question rows whose item_id equals the key. It uses the same
   * chunking, binding and in-place filling as the slideshow fetcher.
   */
  private void __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(
      @NonNull final LongSparseArray<ArrayList<QuestionLM>> _map) {
    // With no keys, no query is issued.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks share the caller's list objects, so questions found for any chunk appear in the
      // caller's lists.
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
      // Fetches the final partial chunk, if any keys remain after the last full one.
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionAscomZalnobexMuseudodouroDataLocalModelQuestionLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Questions are selected by item_id alone, so questions of another section or tour with the
    // same item_id also land in that item's list.
    _stringBuilder.append("SELECT `id`,`question`,`item_id`,`section_id`,`tour_id`,`selected_answer_id` FROM `Question` WHERE `item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an item_id column, no row can be assigned and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 5 follow the SELECT list: id, question, item_id, section_id, tour_id,
      // selected_answer_id.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestion = 1;
      final int _cursorIndexOfItemId = 2;
      final int _cursorIndexOfSectionId = 3;
      final int _cursorIndexOfTourId = 4;
      final int _cursorIndexOfSelectedAnswerId = 5;
      while (_cursor.moveToNext()) {
        // Rows whose item_id is null or not among the keys are ignored.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<QuestionLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Integer _tmpItem;
            if(_cursor.isNull(_cursorIndexOfId)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpItem_1;
            if(_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpItem_1 = null;
            } else {
              _tmpItem_1 = _cursor.getString(_cursorIndexOfQuestion);
            }
            final Integer _tmpItem_2;
            if(_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItem_2 = null;
            } else {
              _tmpItem_2 = _cursor.getInt(_cursorIndexOfItemId);
            }
            final Integer _tmpItem_3;
            if(_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpItem_3 = null;
            } else {
              _tmpItem_3 = _cursor.getInt(_cursorIndexOfSectionId);
            }
            final Integer _tmpItem_4;
            if(_cursor.isNull(_cursorIndexOfTourId)) {
              _tmpItem_4 = null;
            } else {
              _tmpItem_4 = _cursor.getInt(_cursorIndexOfTourId);
            }
            final Integer _tmpItem_5;
            // A null selected_answer_id becomes 0 below, so no selection reads the same as a
            // stored 0.
            if(_cursor.isNull(_cursorIndexOfSelectedAnswerId)) {
              _tmpItem_5 = null;
            } else {
              _tmpItem_5 = _cursor.getInt(_cursorIndexOfSelectedAnswerId);
            }
            final int _tmpId;
            if (_tmpItem == null) {
              _tmpId = 0;
            } else {
              _tmpId = _tmpItem;
            }
            final String _tmpQuestion;
            // The question text stays null when the column is null.
            _tmpQuestion = _tmpItem_1;
            final int _tmpItemId;
            if (_tmpItem_2 == null) {
              _tmpItemId = 0;
            } else {
              _tmpItemId = _tmpItem_2;
            }
            final int _tmpSectionId;
            if (_tmpItem_3 == null) {
              _tmpSectionId = 0;
            } else {
              _tmpSectionId = _tmpItem_3;
            }
            final int _tmpTourId;
            if (_tmpItem_4 == null) {
              _tmpTourId = 0;
            } else {
              _tmpTourId = _tmpItem_4;
            }
            final int _tmpSelectedAnswerId;
            if (_tmpItem_5 == null) {
              _tmpSelectedAnswerId = 0;
            } else {
              _tmpSelectedAnswerId = _tmpItem_5;
            }
            // Each question is appended to the list for its item_id, in the order the cursor
            // returns them.
            final QuestionLM _item_1 = new QuestionLM(_tmpId,_tmpQuestion,_tmpItemId,_tmpSectionId,_tmpTourId,_tmpSelectedAnswerId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return.
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map with the Answer rows whose item_id equals the key, using the same
   * chunking and in-place filling as the other two fetchers. Answers are gathered per item, not
   * per question; each keeps its question_id for grouping later.
   */
  private void __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(
      @NonNull final LongSparseArray<ArrayList<AnswerLM>> _map) {
    // No keys means no query and no changes.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps reuse the caller's lists, so answers fetched per chunk reach the caller.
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
      // Fetches the remainder chunk left after the last full one.
      if (_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomZalnobexMuseudodouroDataLocalModelAnswerLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN clause filters on item_id only, so one item's list holds the answers of all its
    // questions.
    _stringBuilder.append("SELECT `id`,`answer`,`is_correct`,`question_id`,`item_id`,`section_id`,`tour_id` FROM `Answer` WHERE `item_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result without item_id leaves every list unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "item_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 6 follow the SELECT list, with is_correct at 2 and question_id at 3.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAnswer = 1;
      final int _cursorIndexOfIsCorrect = 2;
      final int _cursorIndexOfQuestionId = 3;
      final int _cursorIndexOfItemId = 4;
      final int _cursorIndexOfSectionId = 5;
      final int _cursorIndexOfTourId = 6;
      while (_cursor.moveToNext()) {
        // Rows with a null or unknown item_id are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<AnswerLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Integer _tmpItem;
            if(_cursor.isNull(_cursorIndexOfId)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpItem_1;
            if(_cursor.isNull(_cursorIndexOfAnswer)) {
              _tmpItem_1 = null;
            } else {
              _tmpItem_1 = _cursor.getString(_cursorIndexOfAnswer);
            }
            final Boolean _tmpItem_2;
            final Integer _tmp;
            if(_cursor.isNull(_cursorIndexOfIsCorrect)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            }
            // The stored value maps in three ways: null stays null, 0 becomes false, and any other
            // value becomes true.
            _tmpItem_2 = _tmp == null ? null : _tmp != 0;
            final Integer _tmpItem_3;
            if(_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpItem_3 = null;
            } else {
              _tmpItem_3 = _cursor.getInt(_cursorIndexOfQuestionId);
            }
            final Integer _tmpItem_4;
            if(_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItem_4 = null;
            } else {
              _tmpItem_4 = _cursor.getInt(_cursorIndexOfItemId);
            }
            final Integer _tmpItem_5;
            if(_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpItem_5 = null;
            } else {
              _tmpItem_5 = _cursor.getInt(_cursorIndexOfSectionId);
            }
            final Integer _tmpItem_6;
            if(_cursor.isNull(_cursorIndexOfTourId)) {
              _tmpItem_6 = null;
            } else {
              _tmpItem_6 = _cursor.getInt(_cursorIndexOfTourId);
            }
            final int _tmpId;
            if (_tmpItem == null) {
              _tmpId = 0;
            } else {
              _tmpId = _tmpItem;
            }
            final String _tmpAnswer;
            _tmpAnswer = _tmpItem_1;
            final boolean _tmpIsCorrect;
            // A null is_correct becomes false, so a missing flag and a stored 0 give the same
            // answer object.
            if (_tmpItem_2 == null) {
              _tmpIsCorrect = false;
            } else {
              _tmpIsCorrect = _tmpItem_2;
            }
            final int _tmpQuestionId;
            // A null question_id becomes 0, so such an answer carries question id 0.
            if (_tmpItem_3 == null) {
              _tmpQuestionId = 0;
            } else {
              _tmpQuestionId = _tmpItem_3;
            }
            final int _tmpItemId;
            if (_tmpItem_4 == null) {
              _tmpItemId = 0;
            } else {
              _tmpItemId = _tmpItem_4;
            }
            final int _tmpSectionId;
            if (_tmpItem_5 == null) {
              _tmpSectionId = 0;
            } else {
              _tmpSectionId = _tmpItem_5;
            }
            final int _tmpTourId;
            if (_tmpItem_6 == null) {
              _tmpTourId = 0;
            } else {
              _tmpTourId = _tmpItem_6;
            }
            // Appended to its item's list in cursor order; nothing here orders answers by
            // question.
            final AnswerLM _item_1 = new AnswerLM(_tmpId,_tmpAnswer,_tmpIsCorrect,_tmpQuestionId,_tmpItemId,_tmpSectionId,_tmpTourId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on both the normal and the early-return path.
      _cursor.close();
    }
  }
}
