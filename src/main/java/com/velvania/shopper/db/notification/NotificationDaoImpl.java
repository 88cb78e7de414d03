/*
 * Reads and writes rows of the notifications table through a RoomDatabase. insert and update each
 * run in their own transaction through a statement adapter, and both adapters fill the eight
 * column placeholders with the shared bindColumns. Every read goes through readAll, which turns a
 * cursor's rows into NotificationModel objects. getAll runs it once on the calling thread, while
 * getUnreadNotifications, observeAll and getById wrap it in LiveData from the invalidation
 * tracker, which re-runs the query when the table changes.
 */
package com.velvania.shopper.db.notification;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationModel> __insertionAdapterOfNotificationModel;

  private final EntityDeletionOrUpdateAdapter<NotificationModel> __updateAdapterOfNotificationModel;

  public NotificationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict fails this insert with an exception instead of
        // replacing an existing row.
        return "INSERT OR ABORT INTO `notifications` (`notId`,`date`,`title`,`body`,`url`,`icon_url`,`image_url`,`opened`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationModel value) {
        bindColumns(statement, value);
      }
    };
    this.__updateAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: the eight SET values from bindColumns, then the notId at 9 that picks
        // the row.
        return "UPDATE OR ABORT `notifications` SET `notId` = ?,`date` = ?,`title` = ?,`body` = ?,`url` = ?,`icon_url` = ?,`image_url` = ?,`opened` = ? WHERE `notId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final NotificationModel value) {
        bindColumns(statement, value);
        // A null id binds NULL in the WHERE clause; notId = NULL is never true in SQL, so no row
        // is updated.
        if (value.getNotId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getNotId());
        }
      }
    };
  }

  // Placeholders 1 to 8 follow the column order written in both the insert and the update query.
  // Changing one query without the other shifts values into the wrong columns.
  private static void bindColumns(final SupportSQLiteStatement statement, final NotificationModel value) {
    if (value.getNotId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.getNotId());
    }
    statement.bindLong(2, value.getDate());
    statement.bindString(3, value.getTitle());
    statement.bindString(4, value.getBody());
    statement.bindString(5, value.getUrl());
    statement.bindString(6, value.getIconUrl());
    statement.bindString(7, value.getImageUrl());
    // The flag is stored as 1 or 0. readAll turns any non-zero value back into true, and the
    // unread query matches 0.
    statement.bindLong(8, value.getOpened() ? 1 : 0);
  }

  @Override
  public long insert(final NotificationModel notificationModel) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfNotificationModel.insertAndReturnId(notificationModel);
      // Marked successful only after the insert returns its new row id; if the insert throws,
      // endTransaction in the finally rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationModel notificationModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is not used, so an update that matches
      // nothing still returns normally.
      __updateAdapterOfNotificationModel.handle(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NotificationModel>> getUnreadNotifications() {
    // opened = 0 keeps only unread rows, and date DESC puts the largest date first.
    return observeList("Select * from notifications where opened = 0 ORDER BY date DESC");
  }

  @Override
  public LiveData<List<NotificationModel>> observeAll() {
    return observeList("Select * from notifications ORDER BY date DESC");
  }

  @Override
  public List<NotificationModel> getAll() {
    // A pooled statement with no arguments; the finally returns it to the pool even when the read
    // fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from notifications ORDER BY date DESC", 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<NotificationModel> getById(final int notId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from notifications where notId = ?", 1);
    _statement.bindLong(1, notId);
    // The LiveData re-runs call() whenever the notifications table is invalidated while it has
    // active observers. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<NotificationModel>() {
      @Override
      public NotificationModel call() throws Exception {
        final List<NotificationModel> _result = readAll(_statement);
        // When no row matches, the result is null rather than an exception, so observers must
        // accept null.
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        // The one statement serves every re-run of the query, so it goes back to the pool only
        // when the callable is finalized.
        _statement.release();
      }
    });
  }

  // Shared by the two list queries; each call acquires its own statement for its own LiveData.
  private LiveData<List<NotificationModel>> observeList(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"notifications"}, false, new Callable<List<NotificationModel>>() {
      @Override
      public List<NotificationModel> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<NotificationModel> readAll(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once before the loop; a column missing from the result throws
      // here.
      final int _cursorIndexOfNotId = CursorUtil.getColumnIndexOrThrow(_cursor, "notId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // notId can come back NULL and is then kept as a null Integer.
        final Integer _tmpNotId = _cursor.isNull(_cursorIndexOfNotId) ? null : _cursor.getInt(_cursorIndexOfNotId);
        _result.add(new NotificationModel(_tmpNotId, _cursor.getLong(_cursorIndexOfDate),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBody),
            _cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfIconUrl),
            _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfOpened) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
