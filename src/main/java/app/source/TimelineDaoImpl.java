/*
 * Implements AssetLoader for per-project preference rows. prepareAsset writes one entity and
 * loadAsset reads one back by project id. Both run through CoroutinesRoom.execute as suspend calls
 * that take a Continuation. The adapter built in the constructor holds the write statement and
 * binds null fields as SQL NULL.
 */
package app.source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import project.ProjectPreferencesRoomEntity;

/**
 * Reads and writes the project_preferences table, one row per project id with the encoded
 * preferences as a blob. Writes replace the row of the same project.
 */
public final class TimelineDaoImpl implements AssetLoader {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and shared by every prepareAsset call.
   */
  private final EntityInsertionAdapter<ProjectPreferencesRoomEntity> __insertionAdapterOfProjectPreferencesRoomEntity;

  public TimelineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectPreferencesRoomEntity = new EntityInsertionAdapter<ProjectPreferencesRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `project_preferences` (`projectId`,`projectPreferences`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectPreferencesRoomEntity value) {
        // Columns bind by position, 1 for projectId and 2 for projectPreferences, matching the
        // VALUES order in createQuery.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectPreferences() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getProjectPreferences());
        }
      }
    };
  }

  @Override
  public Object prepareAsset(final ProjectPreferencesRoomEntity asset, final Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction path; the explicit begin and end below wrap the
    // single insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProjectPreferencesRoomEntity.insert(asset);
          // Without this mark, endTransaction rolls the insert back, so an exception from insert
          // discards the row.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the row of the given project id, or null when there is none.
   */
  @Override
  public Object loadAsset(final String path, final Continuation<? super ProjectPreferencesRoomEntity> continuation) {
    final String _sql = "SELECT * FROM project_preferences WHERE projectId = ?";
    // Acquires a pooled query with one argument slot; the finally below releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // false: a single read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<ProjectPreferencesRoomEntity>() {
      @Override
      public ProjectPreferencesRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfProjectPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "projectPreferences");
          final ProjectPreferencesRoomEntity _result;
          // Only the first row is read. A null path binds NULL, and since NULL = NULL is not true
          // in SQL, no row matches and the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectId = _cursor.isNull(_cursorIndexOfProjectId) ? null : _cursor.getString(_cursorIndexOfProjectId);
            final byte[] _tmpProjectPreferences = _cursor.isNull(_cursorIndexOfProjectPreferences) ? null : _cursor.getBlob(_cursorIndexOfProjectPreferences);
            _result = new ProjectPreferencesRoomEntity(_tmpProjectId, _tmpProjectPreferences);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
