/*
 * Implements a Room database over SQLite with nine tables. A projects table holds per-project
 * settings. Five tables hold per-project rows keyed by project and order (audio clips, main clips,
 * overlay clips, captions, transitions) and cascade when a project is deleted. Three standalone
 * tables hold blobs keyed by text ids. On init the two listed migrations join the configuration,
 * then createOpenHelper wires a version-5 RoomOpenHelper whose delegate creates, drops and
 * validates this schema and runs the registered callbacks; the tracker, clearAllTables and the DAO
 * getters all act on the same nine tables.
 */
package com.dormevan.splice.data.timeline;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import media.repository.AudioFileDaoImpl;
import media.repository.MediaItemRepository;
import app.data.migrations.AddAssetBlankColumnMigration;
import app.data.migrations.InitialSchemaMigration;
import project.io.ProjectDaoImpl;
import project.io.ProjectLoader;
import app.source.AssetLoader;
import app.source.TimelineDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Holds one lazily built instance per DAO type; the getters' unlocked null check, lock and second
 * check keep each field from being built twice by the getters, even when threads race on the first
 * call.
 */
public final class SpliceDatabase_Impl extends SpliceDatabase {
  /**
   * Null until getTimelineDao() first runs, then holds the AudioFileDaoImpl every later call
   * returns; volatile lets the getter's unlocked read see a fully built object that another thread
   * stored.
   */
  public volatile MediaItemRepository timelineDao;

  /**
   * Set by getClipDao() to a ProjectDaoImpl on its first call; null before that, using the same
   * double-checked pattern as timelineDao.
   */
  public volatile ProjectLoader clipDao;

  /**
   * Set by getMediaDao() to a TimelineDaoImpl on its first call; null before that.
   */
  public volatile AssetLoader mediaDao;

  /**
   * The tracker records writes to the listed tables so observers of them can be told to requery;
   * only these names are tracked, so a table added to the schema must be added to this list as
   * well.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The nine names must match the tables created in createAllTables(), in the same spelling. The two empty
    // maps mean there are no shadow tables and no views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "project_description","project_preferences","audio_files","projects","audio_clips","main_clips","overlay_clips","overlay_captions","transitions");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread unless the builder allowed main-thread
    // queries, since deleting every row and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferring the foreign key checks to the commit lets the parent table be emptied before its
    // children; where deferring is not available, the checks are off for the whole clear.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys resets at every COMMIT or ROLLBACK, so it is set inside the transaction
      // it must cover; constraint checks then run at commit, when all nine tables are already
      // empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With checks deferred, deleting projects still cascades into its child tables; with foreign
      // keys off there is no cascade, which is why the five child tables are also deleted
      // explicitly. The three standalone blob tables have no key to projects and always need their
      // own DELETE.
      _db.execSQL("DELETE FROM `project_description`");
      _db.execSQL("DELETE FROM `project_preferences`");
      _db.execSQL("DELETE FROM `audio_files`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `audio_clips`");
      _db.execSQL("DELETE FROM `main_clips`");
      _db.execSQL("DELETE FROM `overlay_clips`");
      _db.execSQL("DELETE FROM `overlay_captions`");
      _db.execSQL("DELETE FROM `transitions`");
      // Without this call endTransaction rolls back, so an exception in any DELETE leaves every
      // table as it was before the clear.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the changed pages back into the main file before VACUUM; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, which is still the case when clearAllTables() was
      // called within a caller's outer transaction; the file is then left unshrunk and no error is
      // raised.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The base class calls this with the builder's configuration to get the helper through which
   * every connection is opened. The delegate is built for schema version 5, and the first string
   * after it is the identity written into room_master_table by createAllTables(); RoomOpenHelper
   * compares the stored identity with it when an existing file is opened, so changing one without
   * the other makes opening fail.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Everything in this callback describes one schema three times: the CREATE statements in createAllTables(),
    // the DROP statements in dropAllTables() and the expected descriptions in onValidateSchema(). Changing a table in one
    // place without the other two makes the check in onValidateSchema() fail on databases created by createAllTables().
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Runs on a brand-new file and again after dropAllTables(); IF NOT EXISTS makes a repeat run
      // leave existing tables and their rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The first three tables have no foreign key, so deleting a project leaves their rows in
        // place; each is keyed by a single text id and stores an opaque blob.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_description` (`projectId` TEXT NOT NULL, `projectDescription` BLOB NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`projectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_preferences` (`projectId` TEXT NOT NULL, `projectPreferences` BLOB NOT NULL, PRIMARY KEY(`projectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_files` (`audioFileId` TEXT NOT NULL, `audioFile` BLOB NOT NULL, PRIMARY KEY(`audioFileId`))");
        // Parent of the five per-project tables below; its id is the column their project_id
        // references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at_millis` INTEGER NOT NULL, `updated_at_millis` INTEGER NOT NULL, `settings_resolution` TEXT NOT NULL, `settings_aspect_ratio` TEXT NOT NULL, `settings_fps` TEXT NOT NULL, `settings_is_text_animation_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each per-project table is keyed by (project_id, order_index), so a project holds at most
        // one row per index in each table. ON DELETE CASCADE removes those rows with their project
        // only once foreign keys are on (see onOpen).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_audio_type` TEXT NOT NULL, `asset_audio_source` TEXT, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // asset_is_blank is the only column with a default. It appears in main_clips and
        // overlay_clips but not in audio_clips, and onValidateSchema() expects it in both of the first two
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `speed` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `asset_is_blank` INTEGER NOT NULL DEFAULT 0, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `crop_mode_type` TEXT, `crop_mode_position_x` REAL, `crop_mode_position_y` REAL, `crop_mode_scale_factor` REAL, `crop_mode_rotation` REAL, `background_is_blur` INTEGER, `background_color` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Shares the asset, trim, audio, filter, adjustment and mask columns with main_clips. It
        // drops the five crop_mode and two background columns and adds in_point_micros,
        // position_x, position_y, scale_factor and rotation, all nullable here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `overlay_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `position_x` REAL, `position_y` REAL, `scale_factor` REAL, `rotation` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `asset_is_blank` INTEGER NOT NULL DEFAULT 0, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike overlay_clips, captions require in_point_micros, rotation and scale_factor, and
        // also add a required duration_micros. The same NOT NULL flags are expected in onValidateSchema().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `overlay_captions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `in_point_micros` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `font_path` TEXT NOT NULL, `font_color` INTEGER, `font_size` INTEGER NOT NULL, `position_x` REAL, `position_y` REAL, `rotation` REAL NOT NULL, `scale_factor` REAL NOT NULL, `background_color` INTEGER, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Only duration_micros and type are required; the three colour columns and four direction
        // columns are nullable, so a row may leave any of them empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transitions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_fade_red` REAL, `color_fade_green` REAL, `color_fade_blue` REAL, `push_direction` TEXT, `scale_fade_rotation_direction` TEXT, `warp_direction` TEXT, `wipe_direction` TEXT, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table sits outside the nine entity tables: it is not in the tracker list,
        // not dropped by dropAllTables() and not checked by onValidateSchema().
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // stored identity instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e091600f058c009891c228917b434e04')");
      }

      // RoomOpenHelper uses this when a destructive migration is taken, after which
      // createAllTables() rebuilds the schema empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP ... IF EXISTS lets this run when some tables are already gone. The nine names match
        // the ones created in createAllTables() and listed in createInvalidationTracker().
        _db.execSQL("DROP TABLE IF EXISTS `project_description`");
        _db.execSQL("DROP TABLE IF EXISTS `project_preferences`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_files`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_clips`");
        _db.execSQL("DROP TABLE IF EXISTS `main_clips`");
        _db.execSQL("DROP TABLE IF EXISTS `overlay_clips`");
        _db.execSQL("DROP TABLE IF EXISTS `overlay_captions`");
        _db.execSQL("DROP TABLE IF EXISTS `transitions`");
        // The callback list belongs to the outer database; a null list, as when no callbacks were
        // registered, skips the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = SpliceDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Called after the tables are already dropped. A null entry throws
            // NullPointerException here.
            SpliceDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs right after createAllTables() for a new file and before onOpen(), so callbacks see
      // the tables already created but foreign keys not yet switched on.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = SpliceDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // As in dropAllTables(), a null callback fails here.
            SpliceDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after any create or migrate step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the database already counts as open when the tracker is set up and the
        // callbacks run below.
        SpliceDatabase_Impl.this.mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so without this the ON DELETE
        // CASCADE clauses would not run and deleting a project would leave its clips, captions and
        // transitions behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the nine tracked
        // tables are recorded from here on.
        SpliceDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = SpliceDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Callbacks are called in list order, after foreign keys are on and
            // internalInitInvalidationTracker(_db) has run. A null entry throws
            // NullPointerException at this call.
            SpliceDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for FTS tables before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // RoomOpenHelper calls this after running migrations; a false result makes the open fail
      // with the returned message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table is checked the same way: list the expected columns, foreign keys and
        // indices, read the live table, compare with equals and return false on the first
        // mismatch. Example: a file whose main_clips lacks asset_is_blank passes the first five
        // tables, fails at main_clips, and the three tables after it are never read.
        final HashMap<String, TableInfo.Column> _columnsProjectDescription = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // outside it) and default text; each must mirror the CREATE statement for that column.
        _columnsProjectDescription.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, 1));
        _columnsProjectDescription.put("projectDescription", new TableInfo.Column("projectDescription", "BLOB", true, 0, null, 1));
        _columnsProjectDescription.put("updatedAtMillis", new TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, 1));
        // The empty sets describe a table with no foreign keys and no indices, as
        // project_description is created.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectDescription = new TableInfo("project_description", _columnsProjectDescription, _foreignKeysProjectDescription, _indicesProjectDescription);
        // TableInfo.read describes the live table in the same form, so equals can compare it with
        // the expected description.
        final TableInfo _existingProjectDescription = TableInfo.read(_db, "project_description");
        if (!_infoProjectDescription.equals(_existingProjectDescription)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions; that text is what appears when the open fails.
          return new RoomOpenHelper.ValidationResult(false, "project_description(com.dormevan.splice.data.timeline.entities.ProjectDescriptionRoomEntity).\n"
                  + " Expected:\n" + _infoProjectDescription + "\n"
                  + " Found:\n" + _existingProjectDescription);
        }
        final HashMap<String, TableInfo.Column> _columnsProjectPreferences = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectPreferences.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, 1));
        _columnsProjectPreferences.put("projectPreferences", new TableInfo.Column("projectPreferences", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectPreferences = new TableInfo("project_preferences", _columnsProjectPreferences, _foreignKeysProjectPreferences, _indicesProjectPreferences);
        final TableInfo _existingProjectPreferences = TableInfo.read(_db, "project_preferences");
        if (!_infoProjectPreferences.equals(_existingProjectPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "project_preferences(com.dormevan.splice.data.timeline.entities.ProjectPreferencesRoomEntity).\n"
                  + " Expected:\n" + _infoProjectPreferences + "\n"
                  + " Found:\n" + _existingProjectPreferences);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioFiles = new HashMap<String, TableInfo.Column>(2);
        _columnsAudioFiles.put("audioFileId", new TableInfo.Column("audioFileId", "TEXT", true, 1, null, 1));
        _columnsAudioFiles.put("audioFile", new TableInfo.Column("audioFile", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioFiles = new TableInfo("audio_files", _columnsAudioFiles, _foreignKeysAudioFiles, _indicesAudioFiles);
        final TableInfo _existingAudioFiles = TableInfo.read(_db, "audio_files");
        if (!_infoAudioFiles.equals(_existingAudioFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_files(com.dormevan.splice.data.music.entities.AudioFileRoomEntity).\n"
                  + " Expected:\n" + _infoAudioFiles + "\n"
                  + " Found:\n" + _existingAudioFiles);
        }
        // Capacities such as 8 here match the column counts but are only starting sizes; a wrong
        // number would not change the result of the check.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(8);
        _columnsProjects.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsProjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProjects.put("created_at_millis", new TableInfo.Column("created_at_millis", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("updated_at_millis", new TableInfo.Column("updated_at_millis", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_resolution", new TableInfo.Column("settings_resolution", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_aspect_ratio", new TableInfo.Column("settings_aspect_ratio", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_fps", new TableInfo.Column("settings_fps", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_is_text_animation_enabled", new TableInfo.Column("settings_is_text_animation_enabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (!_infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(com.dormevan.splice.data.timeline.relational.entities.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioClips = new HashMap<String, TableInfo.Column>(19);
        _columnsAudioClips.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
        // project_id has primary-key position 1 and order_index 2, matching PRIMARY
        // KEY(`project_id`, `order_index`); swapping them would make this check fail.
        _columnsAudioClips.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsAudioClips.put("in_point_micros", new TableInfo.Column("in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("asset_path", new TableInfo.Column("asset_path", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_name", new TableInfo.Column("asset_name", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_audio_type", new TableInfo.Column("asset_audio_type", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_audio_source", new TableInfo.Column("asset_audio_source", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_is_reversed", new TableInfo.Column("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsAudioClips.put("asset_reversed_path", new TableInfo.Column("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_url", new TableInfo.Column("asset_url", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_duration_micros", new TableInfo.Column("asset_duration_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("trim_in_point_micros", new TableInfo.Column("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("trim_out_point_micros", new TableInfo.Column("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_left_channel_volume", new TableInfo.Column("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("audio_right_channel_volume", new TableInfo.Column("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_muted", new TableInfo.Column("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_fade_in_enabled", new TableInfo.Column("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_fade_out_enabled", new TableInfo.Column("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioClips = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns and parent
        // columns, matching the REFERENCES clause of the audio_clips CREATE statement.
        _foreignKeysAudioClips.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAudioClips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioClips = new TableInfo("audio_clips", _columnsAudioClips, _foreignKeysAudioClips, _indicesAudioClips);
        final TableInfo _existingAudioClips = TableInfo.read(_db, "audio_clips");
        if (!_infoAudioClips.equals(_existingAudioClips)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_clips(com.dormevan.splice.data.timeline.relational.entities.AudioClipEntity).\n"
                  + " Expected:\n" + _infoAudioClips + "\n"
                  + " Found:\n" + _existingAudioClips);
        }
        final HashMap<String, TableInfo.Column> _columnsMainClips = new HashMap<String, TableInfo.Column>(44);
        _columnsMainClips.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
        _columnsMainClips.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsMainClips.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsMainClips.put("is_horizontally_flipped", new TableInfo.Column("is_horizontally_flipped", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("is_vertically_flipped", new TableInfo.Column("is_vertically_flipped", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("asset_path", new TableInfo.Column("asset_path", "TEXT", true, 0, null, 1));
        _columnsMainClips.put("asset_name", new TableInfo.Column("asset_name", "TEXT", true, 0, null, 1));
        _columnsMainClips.put("asset_is_reversed", new TableInfo.Column("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsMainClips.put("asset_reversed_path", new TableInfo.Column("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("asset_url", new TableInfo.Column("asset_url", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("asset_duration_micros", new TableInfo.Column("asset_duration_micros", "INTEGER", false, 0, null, 1));
        // The text "0" corresponds to DEFAULT 0 in the main_clips CREATE statement; the two must
        // be changed together.
        _columnsMainClips.put("asset_is_blank", new TableInfo.Column("asset_is_blank", "INTEGER", true, 0, "0", 1));
        _columnsMainClips.put("trim_in_point_micros", new TableInfo.Column("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("trim_out_point_micros", new TableInfo.Column("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_left_channel_volume", new TableInfo.Column("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsMainClips.put("audio_right_channel_volume", new TableInfo.Column("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsMainClips.put("audio_is_muted", new TableInfo.Column("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_is_fade_in_enabled", new TableInfo.Column("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_is_fade_out_enabled", new TableInfo.Column("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_type", new TableInfo.Column("crop_mode_type", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_position_x", new TableInfo.Column("crop_mode_position_x", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_position_y", new TableInfo.Column("crop_mode_position_y", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_scale_factor", new TableInfo.Column("crop_mode_scale_factor", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_rotation", new TableInfo.Column("crop_mode_rotation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("background_is_blur", new TableInfo.Column("background_is_blur", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("background_color", new TableInfo.Column("background_color", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("filter_id", new TableInfo.Column("filter_id", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("filter_intensity", new TableInfo.Column("filter_intensity", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_exposure", new TableInfo.Column("adjustment_exposure", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_contrast", new TableInfo.Column("adjustment_contrast", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_saturation", new TableInfo.Column("adjustment_saturation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_sharpness", new TableInfo.Column("adjustment_sharpness", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_temperature", new TableInfo.Column("adjustment_temperature", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_hue", new TableInfo.Column("adjustment_hue", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_center_x", new TableInfo.Column("mask_center_x", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_center_y", new TableInfo.Column("mask_center_y", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_invert", new TableInfo.Column("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("mask_rotation", new TableInfo.Column("mask_rotation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_scale", new TableInfo.Column("mask_scale", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_feather_factor", new TableInfo.Column("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_type", new TableInfo.Column("mask_type", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("mask_width_modifier", new TableInfo.Column("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_height_modifier", new TableInfo.Column("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_corner_radius_ratio", new TableInfo.Column("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainClips = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMainClips.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMainClips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainClips = new TableInfo("main_clips", _columnsMainClips, _foreignKeysMainClips, _indicesMainClips);
        final TableInfo _existingMainClips = TableInfo.read(_db, "main_clips");
        if (!_infoMainClips.equals(_existingMainClips)) {
          return new RoomOpenHelper.ValidationResult(false, "main_clips(com.dormevan.splice.data.timeline.relational.entities.MainClipEntity).\n"
                  + " Expected:\n" + _infoMainClips + "\n"
                  + " Found:\n" + _existingMainClips);
        }
        // 42 expected columns here against 44 for main_clips: overlay_clips adds five placement
        // columns and lacks seven crop and background columns.
        final HashMap<String, TableInfo.Column> _columnsOverlayClips = new HashMap<String, TableInfo.Column>(42);
        _columnsOverlayClips.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
        _columnsOverlayClips.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsOverlayClips.put("in_point_micros", new TableInfo.Column("in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("position_x", new TableInfo.Column("position_x", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("position_y", new TableInfo.Column("position_y", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("scale_factor", new TableInfo.Column("scale_factor", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("rotation", new TableInfo.Column("rotation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("is_horizontally_flipped", new TableInfo.Column("is_horizontally_flipped", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("is_vertically_flipped", new TableInfo.Column("is_vertically_flipped", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("asset_path", new TableInfo.Column("asset_path", "TEXT", true, 0, null, 1));
        _columnsOverlayClips.put("asset_name", new TableInfo.Column("asset_name", "TEXT", true, 0, null, 1));
        _columnsOverlayClips.put("asset_is_reversed", new TableInfo.Column("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsOverlayClips.put("asset_reversed_path", new TableInfo.Column("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("asset_url", new TableInfo.Column("asset_url", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("asset_duration_micros", new TableInfo.Column("asset_duration_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("asset_is_blank", new TableInfo.Column("asset_is_blank", "INTEGER", true, 0, "0", 1));
        _columnsOverlayClips.put("trim_in_point_micros", new TableInfo.Column("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("trim_out_point_micros", new TableInfo.Column("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_left_channel_volume", new TableInfo.Column("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("audio_right_channel_volume", new TableInfo.Column("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_muted", new TableInfo.Column("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_fade_in_enabled", new TableInfo.Column("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_fade_out_enabled", new TableInfo.Column("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("filter_id", new TableInfo.Column("filter_id", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("filter_intensity", new TableInfo.Column("filter_intensity", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_exposure", new TableInfo.Column("adjustment_exposure", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_contrast", new TableInfo.Column("adjustment_contrast", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_saturation", new TableInfo.Column("adjustment_saturation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_sharpness", new TableInfo.Column("adjustment_sharpness", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_temperature", new TableInfo.Column("adjustment_temperature", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_hue", new TableInfo.Column("adjustment_hue", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_center_x", new TableInfo.Column("mask_center_x", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_center_y", new TableInfo.Column("mask_center_y", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_invert", new TableInfo.Column("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("mask_rotation", new TableInfo.Column("mask_rotation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_scale", new TableInfo.Column("mask_scale", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_feather_factor", new TableInfo.Column("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_type", new TableInfo.Column("mask_type", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("mask_width_modifier", new TableInfo.Column("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_height_modifier", new TableInfo.Column("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_corner_radius_ratio", new TableInfo.Column("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverlayClips = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOverlayClips.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOverlayClips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverlayClips = new TableInfo("overlay_clips", _columnsOverlayClips, _foreignKeysOverlayClips, _indicesOverlayClips);
        final TableInfo _existingOverlayClips = TableInfo.read(_db, "overlay_clips");
        if (!_infoOverlayClips.equals(_existingOverlayClips)) {
          return new RoomOpenHelper.ValidationResult(false, "overlay_clips(com.dormevan.splice.data.timeline.relational.entities.OverlayClipEntity).\n"
                  + " Expected:\n" + _infoOverlayClips + "\n"
                  + " Found:\n" + _existingOverlayClips);
        }
        // Captions carry no asset, trim, audio, filter or adjustment columns; apart from the key,
        // text, timing, font and transform columns, only background_color and the mask group also
        // appear in the clip tables.
        final HashMap<String, TableInfo.Column> _columnsOverlayCaptions = new HashMap<String, TableInfo.Column>(23);
        _columnsOverlayCaptions.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
        _columnsOverlayCaptions.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsOverlayCaptions.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsOverlayCaptions.put("in_point_micros", new TableInfo.Column("in_point_micros", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("duration_micros", new TableInfo.Column("duration_micros", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("font_path", new TableInfo.Column("font_path", "TEXT", true, 0, null, 1));
        _columnsOverlayCaptions.put("font_color", new TableInfo.Column("font_color", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("font_size", new TableInfo.Column("font_size", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("position_x", new TableInfo.Column("position_x", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("position_y", new TableInfo.Column("position_y", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, 1));
        _columnsOverlayCaptions.put("scale_factor", new TableInfo.Column("scale_factor", "REAL", true, 0, null, 1));
        _columnsOverlayCaptions.put("background_color", new TableInfo.Column("background_color", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_center_x", new TableInfo.Column("mask_center_x", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_center_y", new TableInfo.Column("mask_center_y", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_invert", new TableInfo.Column("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_rotation", new TableInfo.Column("mask_rotation", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_scale", new TableInfo.Column("mask_scale", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_feather_factor", new TableInfo.Column("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_type", new TableInfo.Column("mask_type", "TEXT", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_width_modifier", new TableInfo.Column("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_height_modifier", new TableInfo.Column("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_corner_radius_ratio", new TableInfo.Column("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverlayCaptions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysOverlayCaptions.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesOverlayCaptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverlayCaptions = new TableInfo("overlay_captions", _columnsOverlayCaptions, _foreignKeysOverlayCaptions, _indicesOverlayCaptions);
        final TableInfo _existingOverlayCaptions = TableInfo.read(_db, "overlay_captions");
        if (!_infoOverlayCaptions.equals(_existingOverlayCaptions)) {
          return new RoomOpenHelper.ValidationResult(false, "overlay_captions(com.dormevan.splice.data.timeline.relational.entities.OverlayCaptionEntity).\n"
                  + " Expected:\n" + _infoOverlayCaptions + "\n"
                  + " Found:\n" + _existingOverlayCaptions);
        }
        final HashMap<String, TableInfo.Column> _columnsTransitions = new HashMap<String, TableInfo.Column>(11);
        _columnsTransitions.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 1, null, 1));
        _columnsTransitions.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 2, null, 1));
        _columnsTransitions.put("duration_micros", new TableInfo.Column("duration_micros", "INTEGER", true, 0, null, 1));
        _columnsTransitions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTransitions.put("color_fade_red", new TableInfo.Column("color_fade_red", "REAL", false, 0, null, 1));
        _columnsTransitions.put("color_fade_green", new TableInfo.Column("color_fade_green", "REAL", false, 0, null, 1));
        _columnsTransitions.put("color_fade_blue", new TableInfo.Column("color_fade_blue", "REAL", false, 0, null, 1));
        _columnsTransitions.put("push_direction", new TableInfo.Column("push_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("scale_fade_rotation_direction", new TableInfo.Column("scale_fade_rotation_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("warp_direction", new TableInfo.Column("warp_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("wipe_direction", new TableInfo.Column("wipe_direction", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTransitions.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTransitions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitions = new TableInfo("transitions", _columnsTransitions, _foreignKeysTransitions, _indicesTransitions);
        final TableInfo _existingTransitions = TableInfo.read(_db, "transitions");
        if (!_infoTransitions.equals(_existingTransitions)) {
          return new RoomOpenHelper.ValidationResult(false, "transitions(com.dormevan.splice.data.timeline.relational.entities.TransitionEntity).\n"
                  + " Expected:\n" + _infoTransitions + "\n"
                  + " Found:\n" + _existingTransitions);
        }
        // Reached only when all nine tables matched; the null message is not used on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after migrating: onPreMigrate() only removed FTS sync triggers, and
      // this schema creates no FTS tables to rebuild them for.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e091600f058c009891c228917b434e04", "5847ef7f186a3226ade3c44567dd5adc");
    // A null context stops here before any helper is made, while name is passed on as given, null
    // included.
    final Context context = config.context;
    final String name = config.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Passing the open callback is what lets the factory's helper call createAllTables(), the
    // migrations and onOpen() when the file is created, upgraded or opened.
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback(_openCallback)
        .build();
    // The helper comes from config.sqliteOpenHelperFactory, given the context, name and this open
    // callback. The caller owns the returned helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(sqliteConfig);
    return _helper;
  }

  /**
   * Room 2.3 has no auto-migrations of its own, so the two migrations that the schema history
   * adds between versions (2 to 3 and 4 to 5) join the builder's migrations here, before the open
   * helper can run an upgrade.
   */
  @Override
  public void init(DatabaseConfiguration config) {
    // getAutoMigrations() is called once here, and its two migrations are added before
    // super.init(config), so they are already in the container when the base class builds the open
    // helper from this configuration.
    config.migrationContainer.addMigrations(getAutoMigrations().toArray(new Migration[0]));
    super.init(config);
  }

  /**
   * Builds new migration objects on each call; the list from Arrays.asList is fixed-size, so
   * callers cannot add to it.
   */
  public List<Migration> getAutoMigrations() {
    // Both migrations are always returned, in this order.
    return Arrays.<Migration>asList(new InitialSchemaMigration(),
        new AddAssetBlankColumnMigration());
  }

  /**
   * Maps each of the three DAO types to an empty list, stating that none of them needs a type
   * converter; Room uses this map to check the converters given to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoDependenciesMap.put(AssetLoader.class, Collections.<Class<?>>emptyList());
    _daoDependenciesMap.put(MediaItemRepository.class, Collections.<Class<?>>emptyList());
    _daoDependenciesMap.put(ProjectLoader.class, Collections.<Class<?>>emptyList());
    return _daoDependenciesMap;
  }

  /**
   * Double-checked locking: once the field is set, the unlocked read is the fast path; the second
   * null check inside the lock keeps two racing threads from each building a DAO. All three
   * getters lock on this same object, so their first calls run one at a time.
   */
  @Override
  public MediaItemRepository getTimelineDao() {
    if (timelineDao != null) {
      return timelineDao;
    } else {
      synchronized(this) {
        if(timelineDao == null) {
          // The new AudioFileDaoImpl is given this database instance.
          timelineDao = new AudioFileDaoImpl(this);
        }
        // Returned while still holding the lock, so a thread that lost the race gets the instance
        // the winner stored.
        return timelineDao;
      }
    }
  }

  /**
   * Same pattern as getTimelineDao(), returning a ProjectDaoImpl typed as ProjectLoader.
   */
  @Override
  public ProjectLoader getClipDao() {
    if (clipDao != null) {
      return clipDao;
    } else {
      synchronized(this) {
        if(clipDao == null) {
          clipDao = new ProjectDaoImpl(this);
        }
        return clipDao;
      }
    }
  }

  /**
   * Same pattern again; the AssetLoader returned is a TimelineDaoImpl, built on the first call.
   */
  @Override
  public AssetLoader getMediaDao() {
    if (mediaDao != null) {
      return mediaDao;
    } else {
      synchronized(this) {
        if(mediaDao == null) {
          mediaDao = new TimelineDaoImpl(this);
        }
        return mediaDao;
      }
    }
  }
}
