/*
 * Room database backed by one table, debug_events, with a text id as its key, a real timestamp and
 * the event data as text. createOpenHelper builds a version-1 RoomOpenHelper delegate and hands it
 * to the configured SQLite open helper factory. The delegate creates, drops and checks the schema,
 * and passes open, create and destructive-migration events to registered callbacks. clearAllTables
 * deletes every row and compacts the file. debugEventDao builds one DebugEventDaoImpl on first use
 * and returns that same instance afterwards.
 */
package com.dormevan.ralvolix.data.storageManager.internal;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.debugevents.DebugEventDao;
import app.debugevents.DebugEventDaoImpl;

public final class CompleteDebugEventDatabase_Impl extends CompleteDebugEventDatabase {
  /**
   * Volatile, so the unlocked read in debugEventDao only sees a DAO that another thread has fully
   * built.
   */
  public volatile DebugEventDao eventDao;

  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives schema version 1. The first string after the delegate is the identity hash
    // that createAllTables stores, and the second is the legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must match the columns built in onValidateSchema; any difference makes the schema
        // check fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `debug_events` (`id` TEXT NOT NULL, `timestamp` REAL NOT NULL, `completeDebugEventData` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, whose hash later opens compare with the
        // expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '157bbc27ae5ca287e96a0ea94dd2d2b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table discards every stored debug event. Only after that does each
        // registered callback hear of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `debug_events`");
        if (CompleteDebugEventDatabase_Impl.this.mCallbacks != null) {
          int _size = CompleteDebugEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CompleteDebugEventDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Creation is passed on to each registered callback in list order. With no callbacks set,
        // nothing runs.
        if (CompleteDebugEventDatabase_Impl.this.mCallbacks != null) {
          int _size = CompleteDebugEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CompleteDebugEventDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker and the callbacks run.
        CompleteDebugEventDatabase_Impl.this.mDatabase = _db;
        CompleteDebugEventDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CompleteDebugEventDatabase_Impl.this.mCallbacks != null) {
          int _size = CompleteDebugEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            CompleteDebugEventDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDebugEvents = new HashMap<String, TableInfo.Column>(3);
        // All columns are NOT NULL; only id has a nonzero primary key position, matching
        // PRIMARY KEY(`id`).
        _columnsDebugEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Column arguments are the name, the type, not-null, the primary key position, the default
        // and the origin. Here timestamp is REAL and has key position 0.
        _columnsDebugEvents.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, 1));
        _columnsDebugEvents.put("completeDebugEventData", new TableInfo.Column("completeDebugEventData", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDebugEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDebugEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDebugEvents = new TableInfo("debug_events", _columnsDebugEvents, _foreignKeysDebugEvents, _indicesDebugEvents);
        final TableInfo _existingDebugEvents = TableInfo.read(_db, "debug_events");
        // The expected table is compared with the one read from disk. Any difference in columns,
        // keys or indices returns false with both descriptions, so the open is reported as a
        // failed schema check.
        if (!_infoDebugEvents.equals(_existingDebugEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "debug_events(com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity).\n"
                  + " Expected:\n" + _infoDebugEvents + "\n"
                  + " Found:\n" + _existingDebugEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "157bbc27ae5ca287e96a0ea94dd2d2b1", "7997eb673846694b31ee54d83d8eaa04");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The builder needs a context. A null name goes through unchanged, and Android's open helper
    // treats it as an in-memory database.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openHelper)
        .build();
    // The factory in the configuration decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction, so invalidation observers see a single change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `debug_events`");
      super.setTransactionSuccessful();
    } finally {
      // After the transaction ends, a full WAL checkpoint moves the deleted pages into the main
      // file. VACUUM then shrinks it, and is skipped while a caller's outer transaction is still
      // open, since VACUUM fails inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so debug_events is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "debug_events");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO builds its own event converter, so none is provided from outside.
    _typeConvertersMap.put(DebugEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public DebugEventDao debugEventDao() {
    // Double-checked locking: the fast path skips the lock. The second null check inside the lock
    // means that two threads arriving together still create only one DebugEventDaoImpl.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new DebugEventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }
}
