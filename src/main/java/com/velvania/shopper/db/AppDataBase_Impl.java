/*
 * Implements the abstract database for Room. It hands out one object of each DAO per database and
 * declares the three tables at schema version 5. It also tells Room how to create, drop, validate
 * and clear those tables. Room calls createOpenHelper when the database is set up. The helper's
 * delegate creates tables in a new file and drops them on a destructive migration. On open, it
 * stores the connection and starts invalidation tracking before running any registered callbacks.
 */
package com.velvania.shopper.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvania.shopper.db.favorite.FavoriteDao;
import com.velvania.shopper.db.favorite.FavoriteDaoImpl;
import com.velvania.shopper.db.lastviewed.LastViewedDao;
import com.velvania.shopper.db.lastviewed.LastViewedProductDaoImpl;
import com.velvania.shopper.db.notification.NotificationDao;
import com.velvania.shopper.db.notification.NotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Volatile DAO fields let the unlocked first read in each accessor see a fully built instance
   * set by another thread.
   */
  private volatile NotificationDao notificationDao;

  private volatile FavoriteDao favoriteDao;

  private volatile LastViewedDao lastViewedProductDao;

  @Override
  public FavoriteDao favoriteDao() {
    // This is the fast path without locking once the DAO exists. The null check is repeated inside
    // the lock, so two racing callers still share one FavoriteDaoImpl.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public LastViewedDao lastViewedProductDao() {
    // Uses the same double-checked lazy creation as favoriteDao, holding the lock on this database
    // object.
    if (lastViewedProductDao != null) {
      return lastViewedProductDao;
    } else {
      synchronized(this) {
        if(lastViewedProductDao == null) {
          lastViewedProductDao = new LastViewedProductDaoImpl(this);
        }
        return lastViewedProductDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same pattern again; all three accessors lock this, so the first creation of different DAOs
    // is serialized too.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are declared, so both maps are empty. The three table names
    // are the ones the tracker watches so it can notify observers when writes change them.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "notifications","favorites","last_viewed_products");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 passed to the delegate is the schema version. If a file at another version is opened
    // with no migration, the destructive fallback set by the builder makes Room drop and recreate
    // the tables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps creation harmless when a table is already there. notId
        // autoincrements, and every other notifications column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`notId` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `url` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `opened` INTEGER NOT NULL)");
        // favorites allows a null variant_id and favorite_time, so a favorite can be stored
        // without a variant or a time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` TEXT NOT NULL, `variant_id` TEXT, `favorite_time` INTEGER)");
        // Column types and NOT NULL flags here must agree, column for column, with the map built
        // in onValidateSchema. Otherwise validation of a freshly created file would fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_viewed_products` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` TEXT NOT NULL, `title` TEXT NOT NULL, `currency` TEXT, `target_currency` TEXT NOT NULL, `pImage` TEXT, `discount_percent` INTEGER NOT NULL, `is_discount_active` TEXT, `is_display_discounted_active` TEXT, `price_not_discounted` REAL NOT NULL, `price_sell` REAL NOT NULL, `display_vat` TEXT, `favoriteExtraAreaShow` INTEGER NOT NULL, `price_buy` REAL NOT NULL, `vat` INTEGER NOT NULL, `In_stock` INTEGER NOT NULL, `is_display_product` TEXT, `can_add_cart_in_list` INTEGER NOT NULL, `variant_id` TEXT, `min_order_count` REAL NOT NULL, `category_name` TEXT, `brand` TEXT NOT NULL, `favoriteActive` INTEGER NOT NULL, `has_variant` TEXT, `stock` REAL NOT NULL, `stock_unit_id` TEXT NOT NULL, `stock_increment` REAL NOT NULL, `favorite_time` INTEGER, `createdAt` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string later passed to RoomOpenHelper, which compares it
        // with the stored row on open. The second string passed there is a legacy hash that Room
        // also accepts.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b24ab6eff83b4f4c720386ade76f71fe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped. room_master_table stays, and INSERT OR REPLACE
        // in createAllTables overwrites its row afterwards.
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `last_viewed_products`");
        // Registered callbacks learn of the destructive migration after the drops. mCallbacks is
        // null when no callbacks were added.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          int _size = AppDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs only for a newly created file, after createAllTables, so callbacks can seed data
        // into tables that already exist.
        if (AppDataBase_Impl.this.mCallbacks != null) {
          int _size = AppDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the tracker set up before user callbacks run, so work those
        // callbacks start on open can already be observed.
        AppDataBase_Impl.this.mDatabase = db;
        AppDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDataBase_Impl.this.mCallbacks != null) {
          int _size = AppDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text search sync triggers before a migration; none of the declared tables
        // are full-text tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes the name, the type, a not-null flag, the primary-key position (1 for
        // the key, 0 otherwise), a default value and a created-from flag. The expected TableInfo
        // is then compared with what TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(8);
        // notId is recorded as nullable because an INTEGER PRIMARY KEY column accepts null, and
        // SQLite then assigns the rowid.
        _columnsNotifications.put("notId", new TableInfo.Column("notId", "INTEGER", false, 1, null, 1));
        _columnsNotifications.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsNotifications.put("opened", new TableInfo.Column("opened", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        // A mismatch returns a failed result that lists the expected and found layouts. Room then
        // stops instead of reading columns that don't line up.
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.velvania.shopper.db.notification.NotificationModel).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Capacity 4 matches the four favorites columns; any change to the CREATE statement must
        // be reflected here as well.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(4);
        _columnsFavorites.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, 1));
        _columnsFavorites.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("variant_id", new TableInfo.Column("variant_id", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("favorite_time", new TableInfo.Column("favorite_time", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.velvania.shopper.db.favorite.FavoriteModel).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        // These 29 columns mirror the last_viewed_products CREATE statement. TableInfo equality
        // compares type, nullability and key position per column, so every flag must match
        // exactly.
        final HashMap<String, TableInfo.Column> _columnsLastViewedProducts = new HashMap<String, TableInfo.Column>(29);
        _columnsLastViewedProducts.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, 1));
        _columnsLastViewedProducts.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsLastViewedProducts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLastViewedProducts.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("target_currency", new TableInfo.Column("target_currency", "TEXT", true, 0, null, 1));
        _columnsLastViewedProducts.put("pImage", new TableInfo.Column("pImage", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("discount_percent", new TableInfo.Column("discount_percent", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("is_discount_active", new TableInfo.Column("is_discount_active", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("is_display_discounted_active", new TableInfo.Column("is_display_discounted_active", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("price_not_discounted", new TableInfo.Column("price_not_discounted", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("price_sell", new TableInfo.Column("price_sell", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("display_vat", new TableInfo.Column("display_vat", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("favoriteExtraAreaShow", new TableInfo.Column("favoriteExtraAreaShow", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("price_buy", new TableInfo.Column("price_buy", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("vat", new TableInfo.Column("vat", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("In_stock", new TableInfo.Column("In_stock", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("is_display_product", new TableInfo.Column("is_display_product", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("can_add_cart_in_list", new TableInfo.Column("can_add_cart_in_list", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("variant_id", new TableInfo.Column("variant_id", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("min_order_count", new TableInfo.Column("min_order_count", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, 1));
        _columnsLastViewedProducts.put("favoriteActive", new TableInfo.Column("favoriteActive", "INTEGER", true, 0, null, 1));
        _columnsLastViewedProducts.put("has_variant", new TableInfo.Column("has_variant", "TEXT", false, 0, null, 1));
        _columnsLastViewedProducts.put("stock", new TableInfo.Column("stock", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("stock_unit_id", new TableInfo.Column("stock_unit_id", "TEXT", true, 0, null, 1));
        _columnsLastViewedProducts.put("stock_increment", new TableInfo.Column("stock_increment", "REAL", true, 0, null, 1));
        _columnsLastViewedProducts.put("favorite_time", new TableInfo.Column("favorite_time", "INTEGER", false, 0, null, 1));
        _columnsLastViewedProducts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastViewedProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastViewedProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastViewedProducts = new TableInfo("last_viewed_products", _columnsLastViewedProducts, _foreignKeysLastViewedProducts, _indicesLastViewedProducts);
        final TableInfo _existingLastViewedProducts = TableInfo.read(db, "last_viewed_products");
        if (! _infoLastViewedProducts.equals(_existingLastViewedProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "last_viewed_products(com.velvania.shopper.db.last_viewed_products.LastViewedProductsModel).\n"
                  + " Expected:\n" + _infoLastViewedProducts + "\n"
                  + " Found:\n" + _existingLastViewedProducts);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b24ab6eff83b4f4c720386ade76f71fe", "91ca894d09de57d98556bb3eede5de4d");
    // The helper opens the file under the configured name, so each name built in AppDataBase gets
    // its own file. It routes lifecycle events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so either the default framework helper or a
    // configured replacement creates the actual helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so version changes rely on manual migrations or the
    // destructive fallback.
    return Arrays.asList();
  }

  @Override
  public void clearAllTables() {
    // Clearing on the main thread throws, because the deletes, the checkpoint and VACUUM below can
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `last_viewed_products`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and VACUUM then shrinks it. VACUUM can't run inside a transaction, so it is skipped while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converters its implementation reports. Room checks these
    // against the converters supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LastViewedDao.class, LastViewedProductDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
