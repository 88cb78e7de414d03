/*
 * Persists and reads the last_viewed_products table through a Room RoomDatabase, turning
 * LastViewedProductsModel objects into SQL rows and back. Writes use statement objects built once
 * in the constructor, whose bind methods fill numbered placeholders from the model's getters in
 * the column order of their query text. Reads look up each cursor column by name and rebuild a
 * model per row. Dates cross the boundary through a TimestampConverter as nullable longs, and
 * booleans as 1 or 0. Each write method checks it is not inside a suspending transaction, opens a
 * transaction, runs one statement and marks success, so a thrown error leaves the table unchanged.
 */
package com.velvania.shopper.db.lastviewed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvania.shopper.util.TimestampConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LastViewedDao against the single table last_viewed_products. Every field is final and
 * set in the constructor, so the statements and the converter live as long as this instance.
 */
public final class LastViewedProductDaoImpl extends LastViewedDao {
  /**
   * Database that every query, transaction and statement below runs against; each write method
   * opens and ends its own transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a new row that conflicts with an existing row on a unique key
   * replaces that row instead of making insert throw.
   */
  private final EntityInsertionAdapter<LastViewedProductsModel> insertAdapter;

  /**
   * Deletes by pId alone; no other field of the model passed to delete is read.
   */
  private final EntityDeletionOrUpdateAdapter<LastViewedProductsModel> deleteAdapter;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict during update ends the statement with an
   * exception that propagates out of update, and the transaction is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<LastViewedProductsModel> updateAbortAdapter;

  private final EntityDeletionOrUpdateAdapter<LastViewedProductsModel> updateReplaceAdapter;

  /**
   * Shared by every bind method and both read paths, so stored timestamps and rebuilt Date values
   * go through the same conversion in both directions.
   */
  private final TimestampConverter converter = new TimestampConverter();

  private final SharedSQLiteStatement updateCreatedAtStatement;

  /**
   * Backs deleteAll; the statement is acquired and released on each call rather than held open.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only builds the statement objects and stores the database; no query is run here.
   */
  public LastViewedProductDaoImpl(final RoomDatabase db) {
    this.database = db;
    this.insertAdapter = new EntityInsertionAdapter<LastViewedProductsModel>(db) {
      @Override
      public String createQuery() {
        // Lists 29 columns and 29 placeholders. The bind method below must fill positions 1 to 29
        // in exactly this column order, so adding or moving a column means changing the query text
        // and the bind order together.
        return "INSERT OR REPLACE INTO `last_viewed_products` (`pId`,`productId`,`title`,`currency`,`target_currency`,`pImage`,`discount_percent`,`is_discount_active`,`is_display_discounted_active`,`price_not_discounted`,`price_sell`,`display_vat`,`favoriteExtraAreaShow`,`price_buy`,`vat`,`In_stock`,`is_display_product`,`can_add_cart_in_list`,`variant_id`,`min_order_count`,`category_name`,`brand`,`favoriteActive`,`has_variant`,`stock`,`stock_unit_id`,`stock_increment`,`favorite_time`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LastViewedProductsModel value) {
        // Nullable reference fields are checked before binding because unboxing a null Integer for
        // bindLong would throw; bindNull writes SQL NULL instead.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        if (value.getTargetCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetCurrency());
        }
        if (value.getPImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPImage());
        }
        // Primitive fields such as the discount percent cannot be null, so they are bound directly
        // with no check.
        stmt.bindLong(7, value.getDiscountPercent());
        if (value.getIsDiscountActive() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsDiscountActive());
        }
        if (value.getIsDisplayDiscountedActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsDisplayDiscountedActive());
        }
        // Prices are bound with bindDouble, so they are stored as floating-point values and read
        // back with getDouble.
        stmt.bindDouble(10, value.getPriceNotDiscounted());
        stmt.bindDouble(11, value.getPriceSell());
        if (value.getDisplayVat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayVat());
        }
        // Boolean fields are stored as integers, 1 for true and 0 for false; the read path maps
        // any nonzero value back to true.
        final int _tmp = value.getFavoriteExtraAreaShow() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindDouble(14, value.getPriceBuy());
        stmt.bindLong(15, value.getVat());
        final int _tmp_1 = value.getInStock() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getIsDisplayProduct() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIsDisplayProduct());
        }
        final int _tmp_2 = value.getCanAddCartInList() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getVariantId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVariantId());
        }
        stmt.bindDouble(20, value.getMinOrderCount());
        if (value.getCategoryName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBrand());
        }
        final int _tmp_3 = value.getFavoriteActive() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (value.getHasVariant() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHasVariant());
        }
        stmt.bindDouble(25, value.getStock());
        if (value.getStockUnitId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStockUnitId());
        }
        stmt.bindDouble(27, value.getStockIncrement());
        // The favorite time goes through the converter; when the result is null the column gets
        // NULL rather than a number.
        final Long _tmp_4 = converter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp_4 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_4);
        }
        // createdAt is the sort key of observeAll and getOldest. A null result binds NULL, and
        // SQLite sorts NULL before every number in ascending order and after every number in
        // descending order.
        final Long _tmp_5 = converter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
      }
    };
    // Deletes a single row per model, matched on pId.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LastViewedProductsModel>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `last_viewed_products` WHERE `pId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LastViewedProductsModel value) {
        // With a null pId the clause reads pId = NULL, which is never true in SQL, so no row is
        // deleted.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
      }
    };
    // Overwrites every column of the row whose pId matches the model's pId, including pId itself.
    this.updateAbortAdapter = new EntityDeletionOrUpdateAdapter<LastViewedProductsModel>(db) {
      @Override
      public String createQuery() {
        // Placeholder 30 belongs to the WHERE clause, so binding needs 30 values: the 29 SET
        // values and then the key again.
        return "UPDATE OR ABORT `last_viewed_products` SET `pId` = ?,`productId` = ?,`title` = ?,`currency` = ?,`target_currency` = ?,`pImage` = ?,`discount_percent` = ?,`is_discount_active` = ?,`is_display_discounted_active` = ?,`price_not_discounted` = ?,`price_sell` = ?,`display_vat` = ?,`favoriteExtraAreaShow` = ?,`price_buy` = ?,`vat` = ?,`In_stock` = ?,`is_display_product` = ?,`can_add_cart_in_list` = ?,`variant_id` = ?,`min_order_count` = ?,`category_name` = ?,`brand` = ?,`favoriteActive` = ?,`has_variant` = ?,`stock` = ?,`stock_unit_id` = ?,`stock_increment` = ?,`favorite_time` = ?,`createdAt` = ? WHERE `pId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LastViewedProductsModel value) {
        // Positions 1 to 29 are bound in the same order and with the same null and boolean
        // handling as the insert binder; both must stay in step with the column lists in their
        // queries.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        if (value.getTargetCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetCurrency());
        }
        if (value.getPImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPImage());
        }
        stmt.bindLong(7, value.getDiscountPercent());
        if (value.getIsDiscountActive() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsDiscountActive());
        }
        if (value.getIsDisplayDiscountedActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsDisplayDiscountedActive());
        }
        stmt.bindDouble(10, value.getPriceNotDiscounted());
        stmt.bindDouble(11, value.getPriceSell());
        if (value.getDisplayVat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayVat());
        }
        final int _tmp = value.getFavoriteExtraAreaShow() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindDouble(14, value.getPriceBuy());
        stmt.bindLong(15, value.getVat());
        final int _tmp_1 = value.getInStock() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getIsDisplayProduct() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIsDisplayProduct());
        }
        final int _tmp_2 = value.getCanAddCartInList() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getVariantId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVariantId());
        }
        stmt.bindDouble(20, value.getMinOrderCount());
        if (value.getCategoryName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBrand());
        }
        final int _tmp_3 = value.getFavoriteActive() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (value.getHasVariant() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHasVariant());
        }
        stmt.bindDouble(25, value.getStock());
        if (value.getStockUnitId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStockUnitId());
        }
        stmt.bindDouble(27, value.getStockIncrement());
        final Long _tmp_4 = converter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp_4 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_4);
        }
        final Long _tmp_5 = converter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
        // WHERE clause key
        if (value.getPId() == null) {
          // A null pId binds NULL here, so the WHERE clause matches no row and handle reports 0
          // rows changed.
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPId());
        }
      }
    };
    this.updateReplaceAdapter = new EntityDeletionOrUpdateAdapter<LastViewedProductsModel>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `last_viewed_products` SET `pId` = ?,`productId` = ?,`title` = ?,`currency` = ?,`target_currency` = ?,`pImage` = ?,`discount_percent` = ?,`is_discount_active` = ?,`is_display_discounted_active` = ?,`price_not_discounted` = ?,`price_sell` = ?,`display_vat` = ?,`favoriteExtraAreaShow` = ?,`price_buy` = ?,`vat` = ?,`In_stock` = ?,`is_display_product` = ?,`can_add_cart_in_list` = ?,`variant_id` = ?,`min_order_count` = ?,`category_name` = ?,`brand` = ?,`favoriteActive` = ?,`has_variant` = ?,`stock` = ?,`stock_unit_id` = ?,`stock_increment` = ?,`favorite_time` = ?,`createdAt` = ? WHERE `pId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LastViewedProductsModel value) {
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrency());
        }
        if (value.getTargetCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTargetCurrency());
        }
        if (value.getPImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPImage());
        }
        stmt.bindLong(7, value.getDiscountPercent());
        if (value.getIsDiscountActive() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsDiscountActive());
        }
        if (value.getIsDisplayDiscountedActive() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsDisplayDiscountedActive());
        }
        stmt.bindDouble(10, value.getPriceNotDiscounted());
        stmt.bindDouble(11, value.getPriceSell());
        if (value.getDisplayVat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDisplayVat());
        }
        final int _tmp = value.getFavoriteExtraAreaShow() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindDouble(14, value.getPriceBuy());
        stmt.bindLong(15, value.getVat());
        final int _tmp_1 = value.getInStock() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getIsDisplayProduct() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIsDisplayProduct());
        }
        final int _tmp_2 = value.getCanAddCartInList() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getVariantId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVariantId());
        }
        stmt.bindDouble(20, value.getMinOrderCount());
        if (value.getCategoryName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCategoryName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBrand());
        }
        final int _tmp_3 = value.getFavoriteActive() ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        if (value.getHasVariant() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getHasVariant());
        }
        stmt.bindDouble(25, value.getStock());
        if (value.getStockUnitId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStockUnitId());
        }
        stmt.bindDouble(27, value.getStockIncrement());
        final Long _tmp_4 = converter.dateToTimestamp(value.getFavoriteTime());
        if (_tmp_4 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_4);
        }
        final Long _tmp_5 = converter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
        // WHERE clause key
        if (value.getPId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPId());
        }
      }
    };
    this.updateCreatedAtStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE last_viewed_products SET createdAt = ? WHERE productId =?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of the table is removed.
        final String _query = "Delete from last_viewed_products";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Room throws here if this blocking call is made on a thread that is inside a suspending
    // transaction.
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete succeeded; if executeUpdateDelete throws, endTransaction runs
      // without this mark and the delete is rolled back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after endTransaction, once the statement is no longer in use.
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LastViewedProductsModel>> observeAll() {
    // Newest first by createdAt. With createdAt values 100, 200 and NULL the list comes out as
    // 200, 100, then the NULL row.
    final String _sql = "SELECT * FROM last_viewed_products ORDER BY createdAt DESC";
    // The query has no placeholders, so it is acquired with zero arguments and nothing is bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the table named in the array; Room's invalidation tracker reruns the
    // Callable when that table changes while the LiveData is observed, so observers receive a
    // fresh list after inserts, updates and deletes. The false argument marks the query as not run
    // inside a transaction.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"last_viewed_products"}, false, new Callable<List<LastViewedProductsModel>>() {
      // The query stays bound for the lifetime of the LiveData and is released with it
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LastViewedProductsModel> call() throws Exception {
        // Each run opens a new cursor over the same bound statement; the false argument asks for
        // no copy of the cursor and the null means no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order of SELECT * columns
          // does not matter; a missing column makes getColumnIndexOrThrow throw an
          // IllegalArgumentException.
          final int _cursorIndexOfPId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
          final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfTargetCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "target_currency");
          final int _cursorIndexOfPImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pImage");
          final int _cursorIndexOfDiscountPercent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percent");
          final int _cursorIndexOfIsDiscountActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_discount_active");
          final int _cursorIndexOfIsDisplayDiscountedActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_display_discounted_active");
          final int _cursorIndexOfPriceNotDiscounted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_not_discounted");
          final int _cursorIndexOfPriceSell = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_sell");
          final int _cursorIndexOfDisplayVat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_vat");
          final int _cursorIndexOfFavoriteExtraAreaShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteExtraAreaShow");
          final int _cursorIndexOfPriceBuy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_buy");
          final int _cursorIndexOfVat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
          final int _cursorIndexOfInStock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "In_stock");
          final int _cursorIndexOfIsDisplayProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_display_product");
          final int _cursorIndexOfCanAddCartInList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_cart_in_list");
          final int _cursorIndexOfVariantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
          final int _cursorIndexOfMinOrderCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_order_count");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfFavoriteActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteActive");
          final int _cursorIndexOfHasVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_variant");
          final int _cursorIndexOfStock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockUnitId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_unit_id");
          final int _cursorIndexOfStockIncrement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_increment");
          final int _cursorIndexOfFavoriteTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
          final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Sized to the row count up front. An empty table gives an empty list, never null.
          final List<LastViewedProductsModel> _result = new ArrayList<LastViewedProductsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LastViewedProductsModel _item;
            final Integer _tmpPId;
            // pId is a nullable Integer, so SQL NULL is checked first; reading it with getInt
            // alone would turn NULL into 0.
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpTargetCurrency;
            if (_cursor.isNull(_cursorIndexOfTargetCurrency)) {
              _tmpTargetCurrency = null;
            } else {
              _tmpTargetCurrency = _cursor.getString(_cursorIndexOfTargetCurrency);
            }
            final String _tmpPImage;
            if (_cursor.isNull(_cursorIndexOfPImage)) {
              _tmpPImage = null;
            } else {
              _tmpPImage = _cursor.getString(_cursorIndexOfPImage);
            }
            final int _tmpDiscountPercent;
            // Read without a null check; on Android's SQLite cursor a NULL here reads as 0.
            _tmpDiscountPercent = _cursor.getInt(_cursorIndexOfDiscountPercent);
            final String _tmpIsDiscountActive;
            if (_cursor.isNull(_cursorIndexOfIsDiscountActive)) {
              _tmpIsDiscountActive = null;
            } else {
              _tmpIsDiscountActive = _cursor.getString(_cursorIndexOfIsDiscountActive);
            }
            final String _tmpIsDisplayDiscountedActive;
            if (_cursor.isNull(_cursorIndexOfIsDisplayDiscountedActive)) {
              _tmpIsDisplayDiscountedActive = null;
            } else {
              _tmpIsDisplayDiscountedActive = _cursor.getString(_cursorIndexOfIsDisplayDiscountedActive);
            }
            final double _tmpPriceNotDiscounted;
            _tmpPriceNotDiscounted = _cursor.getDouble(_cursorIndexOfPriceNotDiscounted);
            final double _tmpPriceSell;
            _tmpPriceSell = _cursor.getDouble(_cursorIndexOfPriceSell);
            final String _tmpDisplayVat;
            if (_cursor.isNull(_cursorIndexOfDisplayVat)) {
              _tmpDisplayVat = null;
            } else {
              _tmpDisplayVat = _cursor.getString(_cursorIndexOfDisplayVat);
            }
            final boolean _tmpFavoriteExtraAreaShow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavoriteExtraAreaShow);
            // Any nonzero stored integer becomes true; 1 gives true, while 0 or NULL, which getInt
            // reads as 0, gives false.
            _tmpFavoriteExtraAreaShow = _tmp != 0;
            final double _tmpPriceBuy;
            _tmpPriceBuy = _cursor.getDouble(_cursorIndexOfPriceBuy);
            final int _tmpVat;
            _tmpVat = _cursor.getInt(_cursorIndexOfVat);
            final boolean _tmpInStock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInStock);
            _tmpInStock = _tmp_1 != 0;
            final String _tmpIsDisplayProduct;
            if (_cursor.isNull(_cursorIndexOfIsDisplayProduct)) {
              _tmpIsDisplayProduct = null;
            } else {
              _tmpIsDisplayProduct = _cursor.getString(_cursorIndexOfIsDisplayProduct);
            }
            final boolean _tmpCanAddCartInList;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddCartInList);
            _tmpCanAddCartInList = _tmp_2 != 0;
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final double _tmpMinOrderCount;
            _tmpMinOrderCount = _cursor.getDouble(_cursorIndexOfMinOrderCount);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final String _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmpBrand = null;
            } else {
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            }
            final boolean _tmpFavoriteActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfFavoriteActive);
            _tmpFavoriteActive = _tmp_3 != 0;
            final String _tmpHasVariant;
            if (_cursor.isNull(_cursorIndexOfHasVariant)) {
              _tmpHasVariant = null;
            } else {
              _tmpHasVariant = _cursor.getString(_cursorIndexOfHasVariant);
            }
            final double _tmpStock;
            _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
            final String _tmpStockUnitId;
            if (_cursor.isNull(_cursorIndexOfStockUnitId)) {
              _tmpStockUnitId = null;
            } else {
              _tmpStockUnitId = _cursor.getString(_cursorIndexOfStockUnitId);
            }
            final double _tmpStockIncrement;
            _tmpStockIncrement = _cursor.getDouble(_cursorIndexOfStockIncrement);
            // The long is read only when the column is not NULL, so the converter receives null
            // rather than 0 for a missing favorite time.
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFavoriteTime)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfFavoriteTime);
            }
            final Date _tmpFavoriteTime;
            _tmpFavoriteTime = converter.fromTimestamp(_tmp_4);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            // The rebuilt createdAt keeps the value that orders this list, so observers can show
            // it alongside each row.
            _tmpCreatedAt = converter.fromTimestamp(_tmp_5);
            // Arguments follow the model constructor's parameter order, which matches the order of
            // the columns; a change to that constructor must be mirrored here and in getOldest.
            _item = new LastViewedProductsModel(_tmpPId,_tmpProductId,_tmpTitle,_tmpCurrency,_tmpTargetCurrency,_tmpPImage,_tmpDiscountPercent,_tmpIsDiscountActive,_tmpIsDisplayDiscountedActive,_tmpPriceNotDiscounted,_tmpPriceSell,_tmpDisplayVat,_tmpFavoriteExtraAreaShow,_tmpPriceBuy,_tmpVat,_tmpInStock,_tmpIsDisplayProduct,_tmpCanAddCartInList,_tmpVariantId,_tmpMinOrderCount,_tmpCategoryName,_tmpBrand,_tmpFavoriteActive,_tmpHasVariant,_tmpStock,_tmpStockUnitId,_tmpStockIncrement,_tmpFavoriteTime,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query statement stays bound so that
          // later runs triggered by table changes can use it again.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LastViewedProductsModel getOldest() {
    // Oldest first by createdAt, limited to one row. Because NULL sorts first in ascending order,
    // a row with a NULL createdAt is returned before any dated row.
    final String _sql = "SELECT * FROM last_viewed_products ORDER BY createdAt ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread; the same suspending-transaction check as the write methods
    // applies.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indices are found by name, as in observeAll, so the row maps the same way on both
      // read paths.
      final int _cursorIndexOfPId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfTargetCurrency = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "target_currency");
      final int _cursorIndexOfPImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pImage");
      final int _cursorIndexOfDiscountPercent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_percent");
      final int _cursorIndexOfIsDiscountActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_discount_active");
      final int _cursorIndexOfIsDisplayDiscountedActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_display_discounted_active");
      final int _cursorIndexOfPriceNotDiscounted = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_not_discounted");
      final int _cursorIndexOfPriceSell = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_sell");
      final int _cursorIndexOfDisplayVat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_vat");
      final int _cursorIndexOfFavoriteExtraAreaShow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteExtraAreaShow");
      final int _cursorIndexOfPriceBuy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price_buy");
      final int _cursorIndexOfVat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vat");
      final int _cursorIndexOfInStock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "In_stock");
      final int _cursorIndexOfIsDisplayProduct = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_display_product");
      final int _cursorIndexOfCanAddCartInList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "can_add_cart_in_list");
      final int _cursorIndexOfVariantId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id");
      final int _cursorIndexOfMinOrderCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "min_order_count");
      final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
      final int _cursorIndexOfFavoriteActive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteActive");
      final int _cursorIndexOfHasVariant = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "has_variant");
      final int _cursorIndexOfStock = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
      final int _cursorIndexOfStockUnitId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_unit_id");
      final int _cursorIndexOfStockIncrement = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_increment");
      final int _cursorIndexOfFavoriteTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
      final int _cursorIndexOfCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final LastViewedProductsModel _result;
      // moveToFirst is false only when the table is empty, and then the method returns null, so
      // callers must handle a null result.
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final String _tmpTargetCurrency;
        if (_cursor.isNull(_cursorIndexOfTargetCurrency)) {
          _tmpTargetCurrency = null;
        } else {
          _tmpTargetCurrency = _cursor.getString(_cursorIndexOfTargetCurrency);
        }
        final String _tmpPImage;
        if (_cursor.isNull(_cursorIndexOfPImage)) {
          _tmpPImage = null;
        } else {
          _tmpPImage = _cursor.getString(_cursorIndexOfPImage);
        }
        final int _tmpDiscountPercent;
        // As in observeAll, primitive columns skip the null check, so a NULL in them reads as 0 or
        // 0.0.
        _tmpDiscountPercent = _cursor.getInt(_cursorIndexOfDiscountPercent);
        final String _tmpIsDiscountActive;
        if (_cursor.isNull(_cursorIndexOfIsDiscountActive)) {
          _tmpIsDiscountActive = null;
        } else {
          _tmpIsDiscountActive = _cursor.getString(_cursorIndexOfIsDiscountActive);
        }
        final String _tmpIsDisplayDiscountedActive;
        if (_cursor.isNull(_cursorIndexOfIsDisplayDiscountedActive)) {
          _tmpIsDisplayDiscountedActive = null;
        } else {
          _tmpIsDisplayDiscountedActive = _cursor.getString(_cursorIndexOfIsDisplayDiscountedActive);
        }
        final double _tmpPriceNotDiscounted;
        _tmpPriceNotDiscounted = _cursor.getDouble(_cursorIndexOfPriceNotDiscounted);
        final double _tmpPriceSell;
        _tmpPriceSell = _cursor.getDouble(_cursorIndexOfPriceSell);
        final String _tmpDisplayVat;
        if (_cursor.isNull(_cursorIndexOfDisplayVat)) {
          _tmpDisplayVat = null;
        } else {
          _tmpDisplayVat = _cursor.getString(_cursorIndexOfDisplayVat);
        }
        final boolean _tmpFavoriteExtraAreaShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavoriteExtraAreaShow);
        _tmpFavoriteExtraAreaShow = _tmp != 0;
        final double _tmpPriceBuy;
        _tmpPriceBuy = _cursor.getDouble(_cursorIndexOfPriceBuy);
        final int _tmpVat;
        _tmpVat = _cursor.getInt(_cursorIndexOfVat);
        final boolean _tmpInStock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInStock);
        _tmpInStock = _tmp_1 != 0;
        final String _tmpIsDisplayProduct;
        if (_cursor.isNull(_cursorIndexOfIsDisplayProduct)) {
          _tmpIsDisplayProduct = null;
        } else {
          _tmpIsDisplayProduct = _cursor.getString(_cursorIndexOfIsDisplayProduct);
        }
        final boolean _tmpCanAddCartInList;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanAddCartInList);
        _tmpCanAddCartInList = _tmp_2 != 0;
        final String _tmpVariantId;
        if (_cursor.isNull(_cursorIndexOfVariantId)) {
          _tmpVariantId = null;
        } else {
          _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
        }
        final double _tmpMinOrderCount;
        _tmpMinOrderCount = _cursor.getDouble(_cursorIndexOfMinOrderCount);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final boolean _tmpFavoriteActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFavoriteActive);
        _tmpFavoriteActive = _tmp_3 != 0;
        final String _tmpHasVariant;
        if (_cursor.isNull(_cursorIndexOfHasVariant)) {
          _tmpHasVariant = null;
        } else {
          _tmpHasVariant = _cursor.getString(_cursorIndexOfHasVariant);
        }
        final double _tmpStock;
        _tmpStock = _cursor.getDouble(_cursorIndexOfStock);
        final String _tmpStockUnitId;
        if (_cursor.isNull(_cursorIndexOfStockUnitId)) {
          _tmpStockUnitId = null;
        } else {
          _tmpStockUnitId = _cursor.getString(_cursorIndexOfStockUnitId);
        }
        final double _tmpStockIncrement;
        _tmpStockIncrement = _cursor.getDouble(_cursorIndexOfStockIncrement);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFavoriteTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfFavoriteTime);
        }
        final Date _tmpFavoriteTime;
        // Both dates are rebuilt with the same converter used when binding, so a stored timestamp
        // returns as the Date it was written from.
        _tmpFavoriteTime = this.converter.fromTimestamp(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = this.converter.fromTimestamp(_tmp_5);
        // Same argument order as the list mapping in observeAll.
        _result = new LastViewedProductsModel(_tmpPId,_tmpProductId,_tmpTitle,_tmpCurrency,_tmpTargetCurrency,_tmpPImage,_tmpDiscountPercent,_tmpIsDiscountActive,_tmpIsDisplayDiscountedActive,_tmpPriceNotDiscounted,_tmpPriceSell,_tmpDisplayVat,_tmpFavoriteExtraAreaShow,_tmpPriceBuy,_tmpVat,_tmpInStock,_tmpIsDisplayProduct,_tmpCanAddCartInList,_tmpVariantId,_tmpMinOrderCount,_tmpCategoryName,_tmpBrand,_tmpFavoriteActive,_tmpHasVariant,_tmpStock,_tmpStockUnitId,_tmpStockIncrement,_tmpFavoriteTime,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so an
      // exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 0 when no row matches the product id
  @Override
  public int findIdByProductId(final String productId) {
    // Without ORDER BY, if several rows share a productId the pId returned is simply the first row
    // the cursor yields, which SQL does not fix.
    final String _sql = "SELECT pId FROM last_viewed_products WHERE productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null productId binds NULL, and productId = NULL never matches, so the method returns 0 for
    // a null argument.
    if (productId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column, pId. A row whose pId is NULL also reads as 0 here,
        // which looks the same as no match.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT over productId counts only rows whose productId is not NULL; with three rows where one
    // has a NULL productId the result is 2, not 3.
    final String _sql = "SELECT Count(productId) FROM last_viewed_products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // An aggregate query without GROUP BY returns exactly one row, so the else branch guards
      // only against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final LastViewedProductsModel lastViewedModel) {
    // Same pattern as deleteAll: the check, then a transaction that is marked successful only if
    // the delete returns without throwing.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows deleted, and that count is dropped, so a caller cannot
      // tell whether a row matched.
      this.deleteAdapter.handle(lastViewedModel);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insert(final LastViewedProductsModel lastViewedModel) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite rowid of the row written. Under OR REPLACE a conflicting old row is
      // removed first, so the id can differ from that old row's id.
      final long _result = this.insertAdapter.insertAndReturnId(lastViewedModel);
      this.database.setTransactionSuccessful();
      // The value is returned from inside try, and the finally block still runs endTransaction,
      // which commits because success was marked on the line before.
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(final LastViewedProductsModel t) {
    // Starts at 0 and adds the rows changed by the single handle call, so the result is 1 when a
    // row with the model's pId exists and 0 when none matches or pId is null.
    int _total = 0;
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // An abort on a constraint conflict throws from handle before setTransactionSuccessful, so
      // endTransaction rolls the update back.
      _total +=this.updateAbortAdapter.handle(t);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }
}
