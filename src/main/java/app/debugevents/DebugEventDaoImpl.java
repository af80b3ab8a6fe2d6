/*
 * Room data access for the stored debug events: each coroutine method hands a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executor and resumes the continuation with the
 * result. Writes run inside an explicit transaction that commits only if setTransactionSuccessful
 * is reached. Reads open a cursor and map each row back through the shared converter. Range
 * queries and deletes compare the timestamp column, a REAL, with a bound long.
 */
package app.debugevents;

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

import com.dormevan.ralvolix.data.storageManager.entities.CompleteDebugEventEntity;
import com.dormevan.ralvolix.data.storageManager.internal.CompleteDebugEventConverter;
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads and writes the debug_events table: one row per event id with the time it was stored and
 * the event as JSON. An insert whose id already exists is aborted and throws.
 */
public final class DebugEventDaoImpl implements DebugEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CompleteDebugEventEntity> __insertionAdapterOfCompleteDebugEventEntity;

  /**
   * One converter serves both directions: fromEvent when binding an insert, toEvent when reading
   * rows.
   */
  private final CompleteDebugEventConverter __completeDebugEventConverter = new CompleteDebugEventConverter();

  /**
   * Compiled once and reused; acquire hands out the shared statement, and release must follow so
   * the next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsBefore;

  public DebugEventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompleteDebugEventEntity = new EntityInsertionAdapter<CompleteDebugEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `debug_events` (`id`,`timestamp`,`completeDebugEventData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CompleteDebugEventEntity value) {
        // Parameters follow the column order in the query: 1 is the id, 2 storedAt as a double, 3
        // the converted event; a null id or null converted text is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getStoredAt());
        final String _tmp = __completeDebugEventConverter.fromEvent(value.getCompleteDebugEventData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteEventsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM debug_events WHERE timestamp < ?";
      }
    };
  }

  @Override
  public Object insertEvent(final CompleteDebugEventEntity event, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // A throw before setTransactionSuccessful, such as a duplicate id, makes endTransaction
        // roll the insert back; on success the result is the new row id.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCompleteDebugEventEntity.insertAndReturnId(event);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getEventsBefore(final long timestamp, final Continuation<? super List<CompleteDebugEventEntity>> continuation) {
    // A long compared with the REAL column works numerically, so a row stored at 12.5 matches a
    // bound 13; DebugEventQueue passes Long.MAX_VALUE to read every row.
    final String _sql = "SELECT * FROM debug_events Where timestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    return CoroutinesRoom.execute(__db, false, new Callable<List<CompleteDebugEventEntity>>() {
      @Override
      public List<CompleteDebugEventEntity> call() throws Exception {
        // No ORDER BY, so row order is whatever SQLite returns; DebugEventQueue sorts by storedAt
        // itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws instead of reading the wrong
          // index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCompleteDebugEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDebugEventData");
          final List<CompleteDebugEventEntity> _result = new ArrayList<CompleteDebugEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final double _tmpStoredAt = _cursor.getDouble(_cursorIndexOfStoredAt);
            final String _tmp = _cursor.isNull(_cursorIndexOfCompleteDebugEventData) ? null : _cursor.getString(_cursorIndexOfCompleteDebugEventData);
            // A NULL event column reaches the converter as null.
            final CompleteDebugEvent _tmpCompleteDebugEventData = __completeDebugEventConverter.toEvent(_tmp);
            _result.add(new CompleteDebugEventEntity(_tmpId, _tmpStoredAt, _tmpCompleteDebugEventData));
          }
          return _result;
        } finally {
          // Runs on success and on failure, closing the cursor and returning the query to Room's
          // pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object countEvents(final Continuation<? super Long> continuation) {
    final String _sql = "SELECT count(1) FROM debug_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final long _result;
          // count(1) yields exactly one row, so the 0 fallback covers only a cursor with no rows
          // at all.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEventsBefore(final long timestamp, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Binding happens before the transaction opens; release in finally returns the shared
        // statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        __db.beginTransaction();
        try {
          // The result is the number of rows removed, 0 when none are older than timestamp.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventsBefore.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEventsByIds(final Collection<String> ids, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM debug_events WHERE id IN (");
        // A null collection becomes one NULL placeholder, and id IN (NULL) matches no row, so
        // nothing is deleted; for ids a and b the SQL ends IN (?,?) with a bound at 1 and b at 2.
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call rather than shared, because the placeholder count changes with the
        // size of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (ids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : ids) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
          }
        }
        __db.beginTransaction();
        try {
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
