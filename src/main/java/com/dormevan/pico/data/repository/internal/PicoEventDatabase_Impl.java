/*
 * Room database backed by one table, pico_event_table, keyed by a text id and holding each event
 * as text. createOpenHelper builds a version-1 RoomOpenHelper delegate and passes it to the
 * configured SQLite open helper factory. The delegate creates, drops and checks the schema, and
 * passes lifecycle events on to registered callbacks. clearAllTables empties the table and
 * compacts the file. createInvalidationTracker watches that one table. picoEventDao builds one DAO
 * on first use and shares it with every later caller.
 */
package com.dormevan.pico.data.repository.internal;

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

import app.pico.eventstore.PicoEventDao;
import app.pico.eventstore.PicoEventDaoImpl;

public final class PicoEventDatabase_Impl extends PicoEventDatabase {
  /**
   * Volatile, so the unlocked first read in picoEventDao only sees a fully built DAO published by
   * another thread.
   */
  public volatile PicoEventDao eventDao;

  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives schema version 1. The first string after the delegate is the identity hash
    // that createAllTables writes into room_master_table, and the second is the legacy hash.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Must match the columns built in onValidateSchema; any difference makes the schema
        // check fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pico_event_table` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, holding the schema hash that later opens
        // compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6479feee32be3ee1c81494e8492a534')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table discards every stored event. Only after that is each registered
        // callback told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `pico_event_table`");
        if (PicoEventDatabase_Impl.this.mCallbacks != null) {
          int _size = PicoEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            PicoEventDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (PicoEventDatabase_Impl.this.mCallbacks != null) {
          // The size is read once, and the callbacks run in list order.
          int _size = PicoEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            PicoEventDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker and the callbacks run.
        PicoEventDatabase_Impl.this.mDatabase = _db;
        PicoEventDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PicoEventDatabase_Impl.this.mCallbacks != null) {
          int _size = PicoEventDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            PicoEventDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
        final HashMap<String, TableInfo.Column> _columnsPicoEventTable = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are the name, the type, not-null, the primary key position, the default
        // and the origin. id is position 1 of the key, while event has 0 because it is not part of
        // the key.
        _columnsPicoEventTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPicoEventTable.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicoEventTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPicoEventTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPicoEventTable = new TableInfo("pico_event_table", _columnsPicoEventTable, _foreignKeysPicoEventTable, _indicesPicoEventTable);
        final TableInfo _existingPicoEventTable = TableInfo.read(_db, "pico_event_table");
        // The expected table is compared with the one read from disk. Any difference returns false
        // with both descriptions, so the open is reported as a failed schema check.
        if (!_infoPicoEventTable.equals(_existingPicoEventTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pico_event_table(com.dormevan.pico.db.entity.PicoEventEntity).\n"
                  + " Expected:\n" + _infoPicoEventTable + "\n"
                  + " Found:\n" + _existingPicoEventTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f6479feee32be3ee1c81494e8492a534", "4eaeeca6611023979afb92068e801aef");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The builder needs a context. A null name is passed on unchanged, which Android's open helper
    // treats as an in-memory database.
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
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside Room's transaction, so observers see a single change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pico_event_table`");
      super.setTransactionSuccessful();
    } finally {
      // After the transaction ends, a full WAL checkpoint moves the deleted pages into the main
      // file. VACUUM, which cannot run inside a transaction, then shrinks it, and is skipped if a
      // caller's outer transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only pico_event_table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pico_event_table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters supplied from outside.
    _typeConvertersMap.put(PicoEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PicoEventDao picoEventDao() {
    // Double-checked locking: the fast path skips the lock. The second null check inside the lock
    // makes sure that two racing threads still build only one PicoEventDaoImpl.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new PicoEventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }
}
