/*
 * Stores, reads and deletes events in pico_event_table through Room. Each method runs its work
 * inside CoroutinesRoom.execute on the given continuation. One serializer turns event data into
 * JSON when rows are inserted and back into event data when they are read. Inserts, reads and id
 * deletes compile their SQL per query, while clearing and trimming reuse two shared statements
 * through executeShared. Each write opens its own transaction, so a throwing statement commits
 * nothing.
 */
package app.pico.eventstore;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoEventEntity;
import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import pico.internal.events.PicoInternalEventSerializer;

/**
 * Reads and writes pico_event_table: one row per event id with the event as JSON. Only stored
 * rows are read back, so every event read is committed. A trim keeps the newest
 * {@link #MAX_STORED_EVENTS} rows.
 */
public final class PicoEventDaoImpl implements PicoEventDao {
  /**
   * The value is joined into the trim SQL text rather than bound. With 10005 stored rows, a trim
   * deletes the five rows with the lowest rowids.
   */
  static final int MAX_STORED_EVENTS = 10000;

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PicoEventEntity> __insertionAdapterOfPicoEventEntity;

  private final PicoInternalEventSerializer __picoInternalEventSerializer = new PicoInternalEventSerializer();

  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  private final SharedSQLiteStatement __preparedStmtOfTrimEvents;

  public PicoEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPicoEventEntity = new EntityInsertionAdapter<PicoEventEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose id conflicts with a stored row overwrite that row
        // instead of failing. The new row takes a fresh rowid at the end of the read order.
        return "INSERT OR REPLACE INTO `pico_event_table` (`id`,`event`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicoEventEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The event goes in as its JSON text, and a null JSON result is stored as NULL, the same
        // as a null id.
        final String _tmp = __picoInternalEventSerializer.getEventStore().toJson(value.getEventData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pico_event_table";
      }
    };
    this.__preparedStmtOfTrimEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pico_event_table WHERE rowid NOT IN (SELECT rowid FROM pico_event_table ORDER BY rowid DESC LIMIT " + MAX_STORED_EVENTS + ")";
      }
    };
  }

  @Override
  public Object insertEvent(final PicoEventEntity pico, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPicoEventEntity.insert(pico);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getEvents(final int limit, final Continuation<? super List<PicoEventEntity>> continuation) {
    // rowid order puts the oldest remaining rows first. limit is bound, so 0 returns an empty list
    // and SQLite returns every row for a negative value.
    final String _sql = "SELECT * FROM pico_event_table ORDER BY rowid LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PicoEventEntity>>() {
      @Override
      public List<PicoEventEntity> call() throws Exception {
        // The read starts with execute's transaction flag set to false, so it runs outside a
        // transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final List<PicoEventEntity> _result = new ArrayList<PicoEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmp = _cursor.isNull(_cursorIndexOfEvent) ? null : _cursor.getString(_cursorIndexOfEvent);
            final PicoInternalEventData _tmpEventData = __picoInternalEventSerializer.getEventStore().fromJson(_tmp);
            _result.add(new PicoEventEntity(_tmpId, _tmpEventData, true));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when a column lookup or JSON
          // parse throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEvents(final Collection<String> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The IN list gets one placeholder per id, so three ids give IN (?,?,?). An empty
        // collection gives IN (), which SQLite accepts and which deletes nothing.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM pico_event_table WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on every call, because the SQL text depends on the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearEvents(final Continuation<? super Unit> continuation) {
    return executeShared(__preparedStmtOfClearEvents, continuation);
  }

  @Override
  public Object trimEvents(final Continuation<? super Unit> continuation) {
    // Rows whose rowid is among the newest MAX_STORED_EVENTS survive. With that many rows or
    // fewer, the subquery keeps them all and nothing is deleted.
    return executeShared(__preparedStmtOfTrimEvents, continuation);
  }

  /**
   * acquire borrows the shared compiled statement, and the finally block hands it back after the
   * transaction ends. A failed delete therefore still returns it for the next clear or trim.
   */
  private Object executeShared(final SharedSQLiteStatement statement, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, continuation);
  }
}
