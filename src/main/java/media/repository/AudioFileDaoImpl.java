/*
 * Implements the audio-file repository over Room, with suspending writes and lookups plus an
 * observable list of all rows. The constructor builds a reusable insert adapter and a shared
 * delete statement once. saveItems and deleteItem run them through CoroutinesRoom.execute with its
 * transaction flag set to true. findItem returns the first matching row or null.
 */
package media.repository;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import music.data.AudioFileRoomEntity;

/**
 * Reads and writes the audio_files table, one row per audio file id with the encoded file as a
 * blob. Writes replace a row with the same id.
 */
public final class AudioFileDaoImpl implements MediaItemRepository {
  private final RoomDatabase __db;

  /**
   * Binds each entity's two fields to the INSERT OR REPLACE placeholders; one instance serves
   * every saveItems call.
   */
  private final EntityInsertionAdapter<AudioFileRoomEntity> __insertionAdapterOfAudioFileRoomEntity;

  /**
   * Prepared once and shared, so each deleteItem call must acquire it and then release it for the
   * compiled statement to be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public AudioFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioFileRoomEntity = new EntityInsertionAdapter<AudioFileRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `audio_files` (`audioFileId`,`audioFile`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioFileRoomEntity value) {
        // A null id or blob is bound through bindNull; placeholder 1 is the id and 2 the file.
        if (value.getAudioFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAudioFileId());
        }
        if (value.getAudioFile() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getAudioFile());
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM audio_files WHERE audioFileId = ?";
      }
    };
  }

  @Override
  public Object saveItems(final AudioFileRoomEntity[] items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole array goes in one transaction, so either every item is written or, if one
        // insert throws, the transaction ends unmarked and none are.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioFileRoomEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteItem(final String itemId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The finally block releases this statement after the transaction ends, even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        // With a null id, the WHERE clause compares against NULL, which matches no row, so nothing
        // is deleted.
        if (itemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<AudioFileRoomEntity>> observeItems() {
    final String _sql = "SELECT * FROM audio_files";
    // Acquired once per Flow and released only in finalize, because each emission re-runs this
    // same query; the cursor, by contrast, is closed after every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs without a transaction; the array names audio_files as the only table whose
    // changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"audio_files"}, new Callable<List<AudioFileRoomEntity>>() {
      @Override
      public List<AudioFileRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileId");
          final int _cursorIndexOfAudioFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFile");
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<AudioFileRoomEntity> _result = new ArrayList<AudioFileRoomEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Null columns map to null fields, e.g. a row with no blob gives an entity whose
            // audioFile is null.
            final String _tmpAudioFileId = _cursor.isNull(_cursorIndexOfAudioFileId) ? null : _cursor.getString(_cursorIndexOfAudioFileId);
            final byte[] _tmpAudioFile = _cursor.isNull(_cursorIndexOfAudioFile) ? null : _cursor.getBlob(_cursorIndexOfAudioFile);
            _result.add(new AudioFileRoomEntity(_tmpAudioFileId, _tmpAudioFile));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findItem(final String itemId, final Continuation<? super AudioFileRoomEntity> continuation) {
    final String _sql = "SELECT * FROM audio_files WHERE audioFileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and because NULL never equals anything in SQL, the query matches
    // no row and the result is null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<AudioFileRoomEntity>() {
      @Override
      public AudioFileRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudioFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFileId");
          final int _cursorIndexOfAudioFile = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFile");
          final AudioFileRoomEntity _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpAudioFileId = _cursor.isNull(_cursorIndexOfAudioFileId) ? null : _cursor.getString(_cursorIndexOfAudioFileId);
            final byte[] _tmpAudioFile = _cursor.isNull(_cursorIndexOfAudioFile) ? null : _cursor.getBlob(_cursorIndexOfAudioFile);
            _result = new AudioFileRoomEntity(_tmpAudioFileId, _tmpAudioFile);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here, once per call, because this statement serves a single query, unlike the
          // one in observeItems.
          _statement.release();
        }
      }
    }, continuation);
  }
}
