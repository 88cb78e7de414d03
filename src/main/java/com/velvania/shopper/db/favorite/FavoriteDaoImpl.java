/*
 * Implements the favorites data access on a Room database. Writes bind FavoriteModel getters into
 * prepared SQL statements, and reads map cursor rows back into FavoriteModel objects. Both
 * directions convert favorite_time through one shared TimestampConverter. Every public write runs
 * inside a database transaction that is marked successful only after its statement finishes, so a
 * thrown exception ends it without committing. replaceAll and replace wrap the interface's
 * delete-then-insert defaults in an outer transaction, so the nested calls commit together or not
 * at all. observeAll and findByProductId return LiveData that Room recomputes when the favorites
 * table changes.
 */
package com.velvania.shopper.db.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvania.shopper.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one insertion adapter, update/delete adapter or shared statement per write query, all
 * built in the constructor and reused for the life of this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  // Every statement and transaction here runs against this database, and its invalidation tracker
  // drives the LiveData reads.
  private final RoomDatabase __db;

  // Inserts whole rows with OR ABORT, so a row that breaks a table constraint makes the insert
  // throw instead of overwriting the existing row.
  private final EntityInsertionAdapter<FavoriteModel> __insertionAdapterOfFavoriteModel;

  // One instance serves the insert and update binders and both read methods, so a Date written and
  // later read goes through the same conversion pair.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Matches a row by pId alone; the other fields of the passed model are not bound.
  private final EntityDeletionOrUpdateAdapter<FavoriteModel> __deletionAdapterOfFavoriteModel;

  // Rewrites all four columns of the row whose pId matches.
  private final EntityDeletionOrUpdateAdapter<FavoriteModel> __updateAdapterOfFavoriteModel;

  // A single reusable compiled statement shared by deleteByProductId and removeByProductId; each
  // caller acquires it and hands it back with release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProductId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteModel = new EntityInsertionAdapter<FavoriteModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order pId, productId, variant_id, favorite_time,
        // and bind() below must fill them in that order.
        return "INSERT OR ABORT INTO `favorites` (`pId`,`productId`,`variant_id`,`favorite_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteModel value) {
        // Each nullable value is bound with bindNull instead of bindLong or bindString, so a null
        // pId, productId or variantId is stored as SQL NULL.
        if (value.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getPId());
        }
        if (value.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProductId());
        }
        if (value.getVariantId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVariantId());
        }
        final Long _tmp;
        // The Date becomes a Long through the converter. A null result is stored as NULL, and
        // SQLite sorts NULL lowest, so in observeAll's DESC order such rows come after every timed
        // row.
        _tmp = __timestampConverter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfFavoriteModel = new EntityDeletionOrUpdateAdapter<FavoriteModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorites` WHERE `pId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteModel value) {
        // A null pId binds NULL, and pId = NULL is never true in SQL, so such a model deletes
        // nothing.
        if (value.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getPId());
        }
      }
    };
    this.__updateAdapterOfFavoriteModel = new EntityDeletionOrUpdateAdapter<FavoriteModel>(__db) {
      @Override
      public String createQuery() {
        // There are five placeholders: the four new column values plus the WHERE pId. Both pId
        // slots come from the same getter, so an update never moves a row to a different pId.
        return "UPDATE OR ABORT `favorites` SET `pId` = ?,`productId` = ?,`variant_id` = ?,`favorite_time` = ? WHERE `pId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavoriteModel value) {
        if (value.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getPId());
        }
        if (value.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProductId());
        }
        if (value.getVariantId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getVariantId());
        }
        final Long _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Placeholder 5 feeds the WHERE clause.
        if (value.getPId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getPId());
        }
      }
    };
    this.__preparedStmtOfDeleteByProductId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from favorites where productId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from favorites";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and returns the row ids in list order. If the second
  // of three rows aborts, the exception skips setTransactionSuccessful, and endTransaction rolls
  // back the first row too, so nothing is saved.
  @Override
  public List<Long> insertAll(final ArrayList<FavoriteModel> favoriteList) {
    // Throws when called from inside a suspending Room transaction instead of starting a blocking
    // one there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFavoriteModel.insertAndReturnIdsList(favoriteList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the SQLite row id of the new row; a constraint conflict throws because the statement
  // uses OR ABORT.
  @Override
  public long insert(final FavoriteModel favoriteModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavoriteModel.insertAndReturnId(favoriteModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The outer transaction groups the default method's deleteAll and insertAll, whose own begin/end
  // calls nest inside it. If insertAll throws, the deletion is rolled back as well and the old
  // favorites remain. An empty list leaves the table empty.
  @Override
  public void replaceAll(final ArrayList<FavoriteModel> favoriteList) {
    __db.beginTransaction();
    try {
      FavoriteDao.super.replaceAll(favoriteList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same grouping for one row: the earlier row with this productId disappears only if the new row
  // is inserted in the same commit.
  @Override
  public void replace(final FavoriteModel favorite) {
    __db.beginTransaction();
    try {
      FavoriteDao.super.replace(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProductId(final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductId.acquire();
    // A null productId binds NULL, and productId = NULL matches no rows, so deleting by null
    // removes nothing.
    if (productId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the shared statement is returned
      // even when executeUpdateDelete throws.
      __preparedStmtOfDeleteByProductId.release(_stmt);
    }
  }

  // Runs the same shared statement and steps as deleteByProductId; replace() goes through this
  // method.
  @Override
  public void removeByProductId(final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProductId.acquire();
    if (productId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProductId.release(_stmt);
    }
  }

  // Empties the table in its own transaction; inside replaceAll that transaction nests in the
  // outer one.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // One query object is acquired and reused for every recomputation. Room re-runs call() whenever
  // the favorites table is invalidated, and the rows come newest favorite_time first.
  @Override
  public LiveData<List<FavoriteModel>> observeAll() {
    final String _sql = "Select * from favorites ORDER BY favorite_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorites"}, false, new Callable<List<FavoriteModel>>() {
      @Override
      public List<FavoriteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading a wrong index.
          final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
          final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
          // The list is sized from the row count, so it does not grow during the loop.
          final List<FavoriteModel> _result = new ArrayList<FavoriteModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteModel _item;
            final Integer _tmpPId;
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _tmpPId = null;
            } else {
              // pId is read as an int and boxed, and NULL stays null instead of becoming 0.
              _tmpPId = _cursor.getInt(_cursorIndexOfPId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final Date _tmpFavoriteTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFavoriteTime);
            }
            // A NULL timestamp is passed to the converter as null.
            _tmpFavoriteTime = __timestampConverter.fromTimestamp(_tmp);
            _item = new FavoriteModel(_tmpPId,_tmpProductId,_tmpVariantId,_tmpFavoriteTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so an exception while mapping still closes the cursor.
          _cursor.close();
        }
      }

      // The pooled query is given back only when the callable is finalized, because it must stay
      // bound for every recomputation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FavoriteModel> findByProductId(final String productId) {
    final String _sql = "Select * from favorites where productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The productId is bound once here, so this LiveData keeps watching that one id for its whole
    // life.
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorites"}, false, new Callable<FavoriteModel>() {
      @Override
      public FavoriteModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
          final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
          final FavoriteModel _result;
          // Only the first matching row is mapped, and any further rows with the same productId
          // are ignored. With no match, or with a null id, the emitted value is null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpPId;
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _tmpPId = null;
            } else {
              _tmpPId = _cursor.getInt(_cursorIndexOfPId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final Date _tmpFavoriteTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFavoriteTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFavoriteTime);
            }
            _tmpFavoriteTime = __timestampConverter.fromTimestamp(_tmp);
            _result = new FavoriteModel(_tmpPId,_tmpProductId,_tmpVariantId,_tmpFavoriteTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converters that must be supplied from outside; TimestampConverter is created
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
