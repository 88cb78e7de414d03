package com.velvania.shopper.db.favorite;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.a1.b_2;
import androidx.room.a1.c_2;
import androidx.room.c0;
import androidx.room.d0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.x0;

import c.r.a.k_2;

import com.velvania.shopper.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDaoImpl implements FavoriteDao {
  private final q0 __db;

  private final d0<FavoriteModel> __insertionAdapterOfFavoriteModel;

  private final TimestampConverter __timestampConverter = new TimestampConverter();

  private final c0<FavoriteModel> __deletionAdapterOfFavoriteModel;

  private final c0<FavoriteModel> __updateAdapterOfFavoriteModel;

  private final x0 __preparedStmtOfDeleteByProductId;

  private final x0 __preparedStmtOfDeleteAll;

  public FavoriteDaoImpl(final q0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteModel = new d0<FavoriteModel>(__db) {
      @Override
      public String d() {
        return "INSERT OR ABORT INTO `favorites` (`pId`,`productId`,`variant_id`,`favorite_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final FavoriteModel value) {
        if (value.getPId() == null) {
          statement.T0(1);
        } else {
          statement.l0(1, value.getPId());
        }
        if (value.getProductId() == null) {
          statement.T0(2);
        } else {
          statement.C(2, value.getProductId());
        }
        if (value.getVariantId() == null) {
          statement.T0(3);
        } else {
          statement.C(3, value.getVariantId());
        }
        final Long _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp == null) {
          statement.T0(4);
        } else {
          statement.l0(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfFavoriteModel = new c0<FavoriteModel>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `favorites` WHERE `pId` = ?";
      }

      @Override
      public void g(final k_2 statement, final FavoriteModel value) {
        if (value.getPId() == null) {
          statement.T0(1);
        } else {
          statement.l0(1, value.getPId());
        }
      }
    };
    this.__updateAdapterOfFavoriteModel = new c0<FavoriteModel>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `favorites` SET `pId` = ?,`productId` = ?,`variant_id` = ?,`favorite_time` = ? WHERE `pId` = ?";
      }

      @Override
      public void g(final k_2 statement, final FavoriteModel value) {
        if (value.getPId() == null) {
          statement.T0(1);
        } else {
          statement.l0(1, value.getPId());
        }
        if (value.getProductId() == null) {
          statement.T0(2);
        } else {
          statement.C(2, value.getProductId());
        }
        if (value.getVariantId() == null) {
          statement.T0(3);
        } else {
          statement.C(3, value.getVariantId());
        }
        final Long _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp == null) {
          statement.T0(4);
        } else {
          statement.l0(4, _tmp);
        }
        if (value.getPId() == null) {
          statement.T0(5);
        } else {
          statement.l0(5, value.getPId());
        }
      }
    };
    this.__preparedStmtOfDeleteByProductId = new x0(__db) {
      @Override
      public String d() {
        final String _query = "Delete from favorites where productId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new x0(__db) {
      @Override
      public String d() {
        final String _query = "Delete from favorites";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final ArrayList<FavoriteModel> favoriteList) {
    __db.b();
    __db.c();
    try {
      final List<Long> _result = __insertionAdapterOfFavoriteModel.i(favoriteList);
      __db.C();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public long insert(final FavoriteModel favoriteModel) {
    __db.b();
    __db.c();
    try {
      final long _result = __insertionAdapterOfFavoriteModel.h(favoriteModel);
      __db.C();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public void replaceAll(final ArrayList<FavoriteModel> favoriteList) {
    __db.c();
    try {
      FavoriteDao.super.replaceAll(favoriteList);
      __db.C();
    } finally {
      __db.g();
    }
  }

  @Override
  public void replace(final FavoriteModel favorite) {
    __db.c();
    try {
      FavoriteDao.super.replace(favorite);
      __db.C();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByProductId(final String productId) {
    __db.b();
    final k_2 _stmt = __preparedStmtOfDeleteByProductId.a();
    if (productId == null) {
      _stmt.T0(1);
    } else {
      _stmt.C(1, productId);
    }
    __db.c();
    try {
      _stmt.J();
      __db.C();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByProductId.f(_stmt);
    }
  }

  @Override
  public void removeByProductId(final String productId) {
    __db.b();
    final k_2 _stmt = __preparedStmtOfDeleteByProductId.a();
    if (productId == null) {
      _stmt.T0(1);
    } else {
      _stmt.C(1, productId);
    }
    __db.c();
    try {
      _stmt.J();
      __db.C();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByProductId.f(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final k_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.J();
      __db.C();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteModel>> observeAll() {
    final String _sql = "Select * from favorites ORDER BY favorite_time DESC";
    final t0 _statement = t0.c(_sql, 0);
    return __db.j().e(new String[] {"favorites"}, false, new Callable<List<FavoriteModel>>() {
      @Override
      public List<FavoriteModel> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPId = b_2.e(_cursor, "pId");
          final int _cursorIndexOfProductId = b_2.e(_cursor, "productId");
          final int _cursorIndexOfVariantId = b_2.e(_cursor, "variant_id");
          final int _cursorIndexOfFavoriteTime = b_2.e(_cursor, "favorite_time");
          final List<FavoriteModel> _result = new ArrayList<FavoriteModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteModel _item;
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
            _item = new FavoriteModel(_tmpPId,_tmpProductId,_tmpVariantId,_tmpFavoriteTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.g();
      }
    });
  }

  @Override
  public LiveData<FavoriteModel> findByProductId(final String productId) {
    final String _sql = "Select * from favorites where productId = ?";
    final t0 _statement = t0.c(_sql, 1);
    if (productId == null) {
      _statement.T0(1);
    } else {
      _statement.C(1, productId);
    }
    return __db.j().e(new String[] {"favorites"}, false, new Callable<FavoriteModel>() {
      @Override
      public FavoriteModel call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPId = b_2.e(_cursor, "pId");
          final int _cursorIndexOfProductId = b_2.e(_cursor, "productId");
          final int _cursorIndexOfVariantId = b_2.e(_cursor, "variant_id");
          final int _cursorIndexOfFavoriteTime = b_2.e(_cursor, "favorite_time");
          final FavoriteModel _result;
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
        _statement.g();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
