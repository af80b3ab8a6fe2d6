package com.dormevan.pico.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.pico.eventstore.PicoEventDao;
import pico.storage.db.event.dao.PicoEventDaoImpl;
import t.v.h;
import t.v.n;
import t.v.p;

public final class PicoDatabase_Impl extends PicoDatabase {
  public volatile PicoEventDao eventDao;

  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public t.x.a.c e(h configuration) {
    final p _openHelper = new p(configuration, new p.a(1) {
      @Override
      public void a(t.x.a.b _db) {
        // Must match the columns built in g (line 80 onward); any difference makes the schema
        // check fail.
        _db.n("CREATE TABLE IF NOT EXISTS `pico_event_table` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first string passed to p at line 93.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6479feee32be3ee1c81494e8492a534')");
      }

      @Override
      public void b(t.x.a.b _db) {
        _db.n("DROP TABLE IF EXISTS `pico_event_table`");
        if (PicoDatabase_Impl.this.h != null) {
          int _size = PicoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            // The callbacks have nothing to do here; each one is only null-checked.
            Objects.requireNonNull(PicoDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(t.x.a.b _db) {
        if (PicoDatabase_Impl.this.h != null) {
          int _size = PicoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PicoDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(t.x.a.b _db) {
        // The database is stored before k and the per-item a calls run.
        PicoDatabase_Impl.this.a_4 = _db;
        PicoDatabase_Impl.this.k(_db);
        if (PicoDatabase_Impl.this.h != null) {
          int _size = PicoDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            PicoDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(t.x.a.b _db) {
      }

      @Override
      public void f(t.x.a.b _db) {
        t.v.w.b.a(_db);
      }

      @Override
      public p.b g(t.x.a.b _db) {
        final HashMap<String, t.v.w.c.a> _columnsPicoEventTable = new HashMap<String, t.v.w.c.a>(2);
        // Both columns are NOT NULL TEXT; only id has a nonzero primary key position, matching
        // PRIMARY KEY(`id`).
        _columnsPicoEventTable.put("id", new t.v.w.c.a("id", "TEXT", true, 1, null, 1));
        _columnsPicoEventTable.put("event", new t.v.w.c.a("event", "TEXT", true, 0, null, 1));
        final HashSet<t.v.w.c.b> _foreignKeysPicoEventTable = new HashSet<t.v.w.c.b>(0);
        final HashSet<t.v.w.c.d> _indicesPicoEventTable = new HashSet<t.v.w.c.d>(0);
        final t.v.w.c _infoPicoEventTable = new t.v.w.c("pico_event_table", _columnsPicoEventTable, _foreignKeysPicoEventTable, _indicesPicoEventTable);
        final t.v.w.c _existingPicoEventTable = t.v.w.c.a(_db, "pico_event_table");
        // A mismatch returns false with both the expected and the found layout in the message, and
        // no repair is attempted.
        if (!_infoPicoEventTable.equals(_existingPicoEventTable)) {
          return new p.b(false, "pico_event_table(com.dormevan.pico.db.entity.PicoEventEntity).\n"
                  + " Expected:\n" + _infoPicoEventTable + "\n"
                  + " Found:\n" + _existingPicoEventTable);
        }
        return new p.b(true, null);
      }
    }, "f6479feee32be3ee1c81494e8492a534", "4eaeeca6611023979afb92068e801aef");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Checked only after the open helper is built, so a null context still throws before any
    // SQLite configuration is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final t.x.a.c.b _sqliteConfig = new t.x.a.c.b(_context, _name, _openHelper, false);
    final t.x.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public n d() {
    // Both maps are empty, so pico_event_table is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n(this, _shadowTablesMap, _viewTables, "pico_event_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with no type converters.
    _typeConvertersMap.put(PicoEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PicoEventDao picoEventDao() {
    // Double-checked lazy init; the volatile field makes a DAO built under the lock visible to
    // threads that skip the lock.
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
