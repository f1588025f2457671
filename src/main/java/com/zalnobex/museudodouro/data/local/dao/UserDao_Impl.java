/*
 * Stores UserLM rows in the User table and reads every user back together with that user's
 * downloads, sessions and viewed items. The constructor builds one insert, one delete and one
 * update adapter on the shared database, and each write method runs its adapter inside its own
 * transaction. That transaction is marked successful only after the adapter returns, so an
 * exception rolls it back. getUsers works in two passes over a single cursor inside one
 * transaction: the first pass collects user ids as keys of three LongSparseArrays, three fetch
 * methods fill those lists from the child tables, and the second pass builds one UserPojo per row.
 * Each fetch method splits key sets above RoomDatabase.MAX_BIND_PARAMETER_CNT into chunks and
 * calls itself on each chunk.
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

import com.zalnobex.museudodouro.data.local.model.DownloadLM;
import com.zalnobex.museudodouro.data.local.model.SessionLM;
import com.zalnobex.museudodouro.data.local.model.UserLM;
import com.zalnobex.museudodouro.data.local.model.UserPojo;
import com.zalnobex.museudodouro.data.local.model.ViewedItemLM;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // Database that every method uses; each transaction begins and ends on it, and the fetch methods
  // run their queries inside the transaction opened by getUsers.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a UserLM whose id already has a row replaces that row
  // instead of failing on the key conflict.
  private final EntityInsertionAdapter<UserLM> __insertionAdapterOfUserLM;

  // Matches on the id column only, so the other fields of the passed UserLM play no part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<UserLM> __deletionAdapterOfUserLM;

  // Uses UPDATE OR ABORT, so a constraint conflict aborts the statement instead of replacing
  // another row.
  private final EntityDeletionOrUpdateAdapter<UserLM> __updateAdapterOfUserLM;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLM = new EntityInsertionAdapter<UserLM>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`username`,`created_at`,`device_language`,`statistic_enabled`,`detection_enabled`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLM value) {
        // Parameter positions follow the column list in the INSERT text, so adding a column means
        // changing both the query and these indexes.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull, so the column holds SQL NULL and getUsers reads it
        // back as null.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getDeviceLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceLanguage());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; getUsers turns them back with a non-zero test.
        _tmp = value.statisticEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.detectionEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfUserLM = new EntityDeletionOrUpdateAdapter<UserLM>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLM value) {
        // Binding only the key means deleting a UserLM with id 5 removes row 5 whatever its
        // username or flags hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUserLM = new EntityDeletionOrUpdateAdapter<UserLM>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once as the new value and once in the WHERE clause.
        return "UPDATE OR ABORT `User` SET `id` = ?,`username` = ?,`created_at` = ?,`device_language` = ?,`statistic_enabled` = ?,`detection_enabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLM value) {
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getDeviceLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceLanguage());
        }
        final int _tmp;
        _tmp = value.statisticEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.detectionEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Parameter 7 is the WHERE key and comes from the same getId as parameter 1, so an update
        // never moves a row to a new id. An object whose id has no row changes nothing.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insertObject(final UserLM item) {
    // Blocks this blocking call from running inside a suspending transaction on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replaced row.
      long _result = __insertionAdapterOfUserLM.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertObjects(final List<UserLM> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Holds one id per element, in the order of the list.
      long[] _result = __insertionAdapterOfUserLM.insertAndReturnIdsArray(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObject(final UserLM item) {
    __db.assertNotSuspendingTransaction();
    // Counts the rows removed; it stays 0 when no row has the given id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfUserLM.handle(item);
      // Skipped if handle throws, so endTransaction in the finally block rolls the delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteObjects(final List<UserLM> item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs one DELETE per element and adds up the affected rows. A repeated element counts once:
      // for ids 3, 3 and 7, with rows 3 and 7 present, the result is 2.
      _total +=__deletionAdapterOfUserLM.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObject(final UserLM item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts rows matched by the WHERE clause, so an update that writes identical values still
      // counts as 1.
      _total +=__updateAdapterOfUserLM.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateObjects(final List<UserLM> item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Each element is updated in turn and the counts are summed. The list [3, 3] with row 3
      // present returns 2, because both statements match the row.
      _total +=__updateAdapterOfUserLM.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserPojo> getUsers() {
    // Columns are located by name below, so their order in the table does not matter, but a
    // missing column makes getColumnIndexOrThrow fail.
    final String _sql = "SELECT * FROM User";
    // Takes a pooled statement with no arguments; it is released in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the user scan and the three child queries, so the users and their
    // children are read from the same database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfDeviceLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "device_language");
        final int _cursorIndexOfStatisticEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "statistic_enabled");
        final int _cursorIndexOfDetectionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "detection_enabled");
        // Map each user id to a list that the fetch methods fill in place. These three maps are
        // the only state shared between the first pass, the fetch methods and the second pass.
        final LongSparseArray<ArrayList<DownloadLM>> _collectionDownload = new LongSparseArray<ArrayList<DownloadLM>>();
        final LongSparseArray<ArrayList<SessionLM>> _collectionSession = new LongSparseArray<ArrayList<SessionLM>>();
        final LongSparseArray<ArrayList<ViewedItemLM>> _collectionViewedItem = new LongSparseArray<ArrayList<ViewedItemLM>>();
        // The first pass only registers keys. A row with a null id gets no entry, and a repeated
        // id reuses its existing list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<DownloadLM> _tmpDownloadsCollection = _collectionDownload.get(_tmpKey);
            if (_tmpDownloadsCollection == null) {
              _tmpDownloadsCollection = new ArrayList<DownloadLM>();
              _collectionDownload.put(_tmpKey, _tmpDownloadsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<SessionLM> _tmpSessionsCollection = _collectionSession.get(_tmpKey_1);
            if (_tmpSessionsCollection == null) {
              _tmpSessionsCollection = new ArrayList<SessionLM>();
              _collectionSession.put(_tmpKey_1, _tmpSessionsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<ViewedItemLM> _tmpViewedItemsCollection = _collectionViewedItem.get(_tmpKey_2);
            if (_tmpViewedItemsCollection == null) {
              _tmpViewedItemsCollection = new ArrayList<ViewedItemLM>();
              _collectionViewedItem.put(_tmpKey_2, _tmpViewedItemsCollection);
            }
          }
        }
        // Rewinds so that the next moveToNext lands on the first row again for the second pass.
        _cursor.moveToPosition(-1);
        // The fetch methods run once all keys are known, so each relation costs one query per
        // chunk of ids instead of one query per user.
        __fetchRelationshipDownloadAscomZalnobexMuseudodouroDataLocalModelDownloadLM(_collectionDownload);
        __fetchRelationshipSessionAscomZalnobexMuseudodouroDataLocalModelSessionLM(_collectionSession);
        __fetchRelationshipViewedItemAscomZalnobexMuseudodouroDataLocalModelViewedItemLM(_collectionViewedItem);
        // Sized to the row count, because exactly one UserPojo is added per cursor row.
        final List<UserPojo> _result = new ArrayList<UserPojo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UserLM _item;
          // The UserLM is left null only when every column of the row is null; a row with any
          // non-null column is fully built.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeviceLanguage) && _cursor.isNull(_cursorIndexOfStatisticEnabled) && _cursor.isNull(_cursorIndexOfDetectionEnabled))) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpDeviceLanguage;
            if (_cursor.isNull(_cursorIndexOfDeviceLanguage)) {
              _tmpDeviceLanguage = null;
            } else {
              _tmpDeviceLanguage = _cursor.getString(_cursorIndexOfDeviceLanguage);
            }
            final boolean _tmpStatisticEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatisticEnabled);
            // Any non-zero stored value means true: 1 gives true and 0 gives false.
            _tmpStatisticEnabled = _tmp != 0;
            final boolean _tmpDetectionEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDetectionEnabled);
            _tmpDetectionEnabled = _tmp_1 != 0;
            _item = new UserLM(_tmpId,_tmpUsername,_tmpCreatedAt,_tmpDeviceLanguage,_tmpStatisticEnabled,_tmpDetectionEnabled);
          } else  {
            _item = null;
          }
          ArrayList<DownloadLM> _tmpDownloadsCollection_1;
          // A null id, or an id missing from the map, leads to a fresh empty list below, so the
          // UserPojo never receives a null list.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpDownloadsCollection_1 = _collectionDownload.get(_tmpKey_3);
          } else {
            _tmpDownloadsCollection_1 = null;
          }
          if (_tmpDownloadsCollection_1 == null) {
            _tmpDownloadsCollection_1 = new ArrayList<DownloadLM>();
          }
          ArrayList<SessionLM> _tmpSessionsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpSessionsCollection_1 = _collectionSession.get(_tmpKey_4);
          } else {
            _tmpSessionsCollection_1 = null;
          }
          if (_tmpSessionsCollection_1 == null) {
            _tmpSessionsCollection_1 = new ArrayList<SessionLM>();
          }
          ArrayList<ViewedItemLM> _tmpViewedItemsCollection_1;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpViewedItemsCollection_1 = _collectionViewedItem.get(_tmpKey_5);
          } else {
            _tmpViewedItemsCollection_1 = null;
          }
          if (_tmpViewedItemsCollection_1 == null) {
            _tmpViewedItemsCollection_1 = new ArrayList<ViewedItemLM>();
          }
          // The user set here may be null (see the all-null check above), while the three lists
          // are always non-null.
          final UserPojo _item_1 = new UserPojo();
          _item_1.setUser(_item);
          _item_1.setDownloads(_tmpDownloadsCollection_1);
          _item_1.setSessions(_tmpSessionsCollection_1);
          _item_1.setViewedItems(_tmpViewedItemsCollection_1);
          _result.add(_item_1);
        }
        // Marked successful only after every row is assembled. The inner finally block closes the
        // cursor and releases the statement before the outer one ends the transaction.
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

  // Fills each list in _map with the Download rows whose user_id equals its key, adding to the
  // lists in place and returning nothing. A key with no matching rows keeps its empty list.
  private void __fetchRelationshipDownloadAscomZalnobexMuseudodouroDataLocalModelDownloadLM(
      final LongSparseArray<ArrayList<DownloadLM>> _map) {
    // Stops at once on an empty map, so no query with an empty IN list is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks to stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With the limit at 999, a map of 2100 keys becomes chunks of 999, 999 and 102. Each chunk
      // is at or below the limit, so the recursive call goes straight to the query.
      LongSparseArray<ArrayList<DownloadLM>> _tmpInnerMap = new LongSparseArray<ArrayList<DownloadLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the same list instances into the chunk, so filling a chunk fills the caller's
        // lists; keyAt walks the keys in ascending order.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDownloadAscomZalnobexMuseudodouroDataLocalModelDownloadLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DownloadLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk, such as the 102 keys in the example above.
      if (_tmpIndex > 0) {
        __fetchRelationshipDownloadAscomZalnobexMuseudodouroDataLocalModelDownloadLM(_tmpInnerMap);
      }
      // Returns here so the oversized map is not queried as a whole as well.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`downloaded_at`,`language_id`,`language_code`,`version_id`,`version_code`,`user_id` FROM `Download` WHERE `user_id` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per key, for example "?,?,?" for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding starts at 1 and follows keyAt order, matching the placeholders one for one.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; the query runs inside the one opened by getUsers.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike the OrThrow lookup in getUsers, getColumnIndex returns -1 for a missing column, and
      // without the key column no row can be matched, so nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing column below falls back to 0 or null instead of throwing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfDownloadedAt = CursorUtil.getColumnIndex(_cursor, "downloaded_at");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "language_id");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndex(_cursor, "language_code");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndex(_cursor, "version_id");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndex(_cursor, "version_code");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      while(_cursor.moveToNext()) {
        // Rows are matched to their owner through user_id. A row whose user_id is null, or not
        // among the keys, is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<DownloadLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final DownloadLM _item_1;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpDownloadedAt;
            if (_cursorIndexOfDownloadedAt == -1) {
              _tmpDownloadedAt = null;
            } else {
              _tmpDownloadedAt = _cursor.getString(_cursorIndexOfDownloadedAt);
            }
            final int _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1) {
              _tmpLanguageId = 0;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpLanguageCode;
            if (_cursorIndexOfLanguageCode == -1) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final int _tmpVersionId;
            if (_cursorIndexOfVersionId == -1) {
              _tmpVersionId = 0;
            } else {
              _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            }
            final String _tmpVersionCode;
            if (_cursorIndexOfVersionCode == -1) {
              _tmpVersionCode = null;
            } else {
              _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
            }
            final int _tmpUserId;
            if (_cursorIndexOfUserId == -1) {
              _tmpUserId = 0;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Rows are appended in cursor order, and the query has no ORDER BY.
            _item_1 = new DownloadLM(_tmpId,_tmpDownloadedAt,_tmpLanguageId,_tmpLanguageCode,_tmpVersionId,_tmpVersionCode,_tmpUserId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the Session rows whose user_id equals its key, using the same
  // empty check, chunking and in-place filling as the Download fetch.
  private void __fetchRelationshipSessionAscomZalnobexMuseudodouroDataLocalModelSessionLM(
      final LongSparseArray<ArrayList<SessionLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks to stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SessionLM>> _tmpInnerMap = new LongSparseArray<ArrayList<SessionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSessionAscomZalnobexMuseudodouroDataLocalModelSessionLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SessionLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSessionAscomZalnobexMuseudodouroDataLocalModelSessionLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`started_at`,`ended_at`,`language_id`,`version_id`,`user_id` FROM `Session` WHERE `user_id` IN (");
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
    // Runs inside the transaction opened by getUsers; no transaction is started here.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      // Without the user_id column no row can be matched to a key, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndex(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "language_id");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndex(_cursor, "version_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      while(_cursor.moveToNext()) {
        // Rows with a null or unknown user_id are skipped; the others are added to the list of
        // their owning user.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<SessionLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SessionLM _item_1;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStartedAt;
            if (_cursorIndexOfStartedAt == -1) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final String _tmpEndedAt;
            if (_cursorIndexOfEndedAt == -1) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
            }
            final int _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1) {
              _tmpLanguageId = 0;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final int _tmpVersionId;
            if (_cursorIndexOfVersionId == -1) {
              _tmpVersionId = 0;
            } else {
              _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            }
            final int _tmpUserId;
            if (_cursorIndexOfUserId == -1) {
              _tmpUserId = 0;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            _item_1 = new SessionLM(_tmpId,_tmpStartedAt,_tmpEndedAt,_tmpLanguageId,_tmpVersionId,_tmpUserId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in _map with the ViewedItem rows whose user_id equals its key, following the
  // same empty check, chunking and in-place filling as the other two fetch methods.
  private void __fetchRelationshipViewedItemAscomZalnobexMuseudodouroDataLocalModelViewedItemLM(
      final LongSparseArray<ArrayList<ViewedItemLM>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks to stay within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ViewedItemLM>> _tmpInnerMap = new LongSparseArray<ArrayList<ViewedItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipViewedItemAscomZalnobexMuseudodouroDataLocalModelViewedItemLM(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ViewedItemLM>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipViewedItemAscomZalnobexMuseudodouroDataLocalModelViewedItemLM(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all thirteen columns the ViewedItemLM constructor takes, in the order they are
    // passed below.
    _stringBuilder.append("SELECT `id`,`started_at`,`ended_at`,`time_displayed`,`completed`,`accessed_by`,`accessed_quiz`,`accessed_gallery`,`accessed_ar`,`item_id`,`section_id`,`session_id`,`user_id` FROM `ViewedItem` WHERE `user_id` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      // Without the user_id column nothing can be matched, so the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndex(_cursor, "started_at");
      final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndex(_cursor, "ended_at");
      final int _cursorIndexOfTimeDisplayed = CursorUtil.getColumnIndex(_cursor, "time_displayed");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndex(_cursor, "completed");
      final int _cursorIndexOfAccessedBy = CursorUtil.getColumnIndex(_cursor, "accessed_by");
      final int _cursorIndexOfAccessedQuiz = CursorUtil.getColumnIndex(_cursor, "accessed_quiz");
      final int _cursorIndexOfAccessedGallery = CursorUtil.getColumnIndex(_cursor, "accessed_gallery");
      final int _cursorIndexOfAccessedAr = CursorUtil.getColumnIndex(_cursor, "accessed_ar");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "section_id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndex(_cursor, "session_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      while(_cursor.moveToNext()) {
        // Rows are matched to their owner through user_id, and rows with a null or unknown key are
        // skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ViewedItemLM> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ViewedItemLM _item_1;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpStartedAt;
            if (_cursorIndexOfStartedAt == -1) {
              _tmpStartedAt = null;
            } else {
              _tmpStartedAt = _cursor.getString(_cursorIndexOfStartedAt);
            }
            final String _tmpEndedAt;
            if (_cursorIndexOfEndedAt == -1) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getString(_cursorIndexOfEndedAt);
            }
            // time_displayed is read as a long, unlike the int id columns; it falls back to 0 when
            // the column is missing.
            final long _tmpTimeDisplayed;
            if (_cursorIndexOfTimeDisplayed == -1) {
              _tmpTimeDisplayed = 0;
            } else {
              _tmpTimeDisplayed = _cursor.getLong(_cursorIndexOfTimeDisplayed);
            }
            final boolean _tmpCompleted;
            // Flag columns fall back to false when missing; otherwise any non-zero stored value
            // means true.
            if (_cursorIndexOfCompleted == -1) {
              _tmpCompleted = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCompleted);
              _tmpCompleted = _tmp != 0;
            }
            final String _tmpAccessedBy;
            if (_cursorIndexOfAccessedBy == -1) {
              _tmpAccessedBy = null;
            } else {
              _tmpAccessedBy = _cursor.getString(_cursorIndexOfAccessedBy);
            }
            final boolean _tmpAccessedQuiz;
            if (_cursorIndexOfAccessedQuiz == -1) {
              _tmpAccessedQuiz = false;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAccessedQuiz);
              _tmpAccessedQuiz = _tmp_1 != 0;
            }
            final boolean _tmpAccessedGallery;
            if (_cursorIndexOfAccessedGallery == -1) {
              _tmpAccessedGallery = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAccessedGallery);
              _tmpAccessedGallery = _tmp_2 != 0;
            }
            final boolean _tmpAccessedAr;
            if (_cursorIndexOfAccessedAr == -1) {
              _tmpAccessedAr = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfAccessedAr);
              _tmpAccessedAr = _tmp_3 != 0;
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
            final int _tmpSessionId;
            if (_cursorIndexOfSessionId == -1) {
              _tmpSessionId = 0;
            } else {
              _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
            }
            final int _tmpUserId;
            if (_cursorIndexOfUserId == -1) {
              _tmpUserId = 0;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // Constructor arguments follow the SELECT column order, so a new column must be added
            // in both places.
            _item_1 = new ViewedItemLM(_tmpId,_tmpStartedAt,_tmpEndedAt,_tmpTimeDisplayed,_tmpCompleted,_tmpAccessedBy,_tmpAccessedQuiz,_tmpAccessedGallery,_tmpAccessedAr,_tmpItemId,_tmpSectionId,_tmpSessionId,_tmpUserId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
