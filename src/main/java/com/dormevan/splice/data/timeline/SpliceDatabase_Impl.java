package com.dormevan.splice.data.timeline;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import media.repository.AudioFileDaoImpl;
import media.repository.MediaItemRepository;
import app.data.migrations.AddAssetBlankColumnMigration;
import app.data.migrations.InitialSchemaMigration;
import project.io.ProjectDaoImpl;
import project.io.ProjectLoader;
import app.source.AssetLoader;
import app.source.TimelineDaoImpl;

import o1.f0_2;
import o1.g0_2;
import o1.o;
import o1.v_2;

public final class SpliceDatabase_Impl extends SpliceDatabase {
  /**
   * volatile lets the getters read the field outside the lock and still see a fully constructed
   * object once another thread has set it.
   */
  public volatile MediaItemRepository timelineDao;

  public volatile ProjectLoader clipDao;

  public volatile AssetLoader mediaDao;

  @Override
  public v_2 d() {
    // Capacity 0 fits here, since nothing is ever put into this map.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The nine names must match the tables created in a(), in the same spelling. The two empty
    // maps mean there are no shadow tables and no views.
    return new v_2(this, shadowTablesMap, viewTables, "project_description","project_preferences","audio_files","projects","audio_clips","main_clips","overlay_clips","overlay_captions","transitions");
  }

  @Override
  public r1.c_2 e(o config) {
    // Everything in this callback describes one schema three times: the CREATE statements in a(),
    // the DROP statements in b() and the expected descriptions in g(). Changing a table in one
    // place without the other two makes the check in g() fail on databases created by a().
    final g0_2 _openCallback = new g0_2(config, new g0_2.a_2(5) {
      @Override
      public void a(r1.b_2 _db) {
        // IF NOT EXISTS keeps a repeated run from failing on a table that is already there. It
        // does not change an existing table whose columns differ.
        _db.r("CREATE TABLE IF NOT EXISTS `project_description` (`projectId` TEXT NOT NULL, `projectDescription` BLOB NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`projectId`))");
        _db.r("CREATE TABLE IF NOT EXISTS `project_preferences` (`projectId` TEXT NOT NULL, `projectPreferences` BLOB NOT NULL, PRIMARY KEY(`projectId`))");
        _db.r("CREATE TABLE IF NOT EXISTS `audio_files` (`audioFileId` TEXT NOT NULL, `audioFile` BLOB NOT NULL, PRIMARY KEY(`audioFileId`))");
        // projects is created before the five tables whose project_id refers to its id.
        _db.r("CREATE TABLE IF NOT EXISTS `projects` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at_millis` INTEGER NOT NULL, `updated_at_millis` INTEGER NOT NULL, `settings_resolution` TEXT NOT NULL, `settings_aspect_ratio` TEXT NOT NULL, `settings_fps` TEXT NOT NULL, `settings_is_text_animation_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.r("CREATE TABLE IF NOT EXISTS `audio_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_audio_type` TEXT NOT NULL, `asset_audio_source` TEXT, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // asset_is_blank is the only column with a default. It appears in main_clips and
        // overlay_clips but not in audio_clips, and g() expects it in both of the first two
        // tables.
        _db.r("CREATE TABLE IF NOT EXISTS `main_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `speed` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `asset_is_blank` INTEGER NOT NULL DEFAULT 0, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `crop_mode_type` TEXT, `crop_mode_position_x` REAL, `crop_mode_position_y` REAL, `crop_mode_scale_factor` REAL, `crop_mode_rotation` REAL, `background_is_blur` INTEGER, `background_color` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.r("CREATE TABLE IF NOT EXISTS `overlay_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `position_x` REAL, `position_y` REAL, `scale_factor` REAL, `rotation` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `asset_is_blank` INTEGER NOT NULL DEFAULT 0, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike overlay_clips, captions require in_point_micros, rotation and scale_factor, and
        // also add a required duration_micros. The same NOT NULL flags are expected in g().
        _db.r("CREATE TABLE IF NOT EXISTS `overlay_captions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `in_point_micros` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `font_path` TEXT NOT NULL, `font_color` INTEGER, `font_size` INTEGER NOT NULL, `position_x` REAL, `position_y` REAL, `rotation` REAL NOT NULL, `scale_factor` REAL NOT NULL, `background_color` INTEGER, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.r("CREATE TABLE IF NOT EXISTS `transitions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_fade_red` REAL, `color_fade_green` REAL, `color_fade_blue` REAL, `push_direction` TEXT, `scale_fade_rotation_direction` TEXT, `warp_direction` TEXT, `wipe_direction` TEXT, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The id and the identity string are stored in one row; INSERT OR REPLACE overwrites that
        // row instead of adding a second one.
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here is the same literal passed as the first string after
        // the callback object. If the table definitions change, both must change together, or the
        // stored row and the expected value will no longer agree.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e091600f058c009891c228917b434e04')");
      }

      @Override
      public void b(r1.b_2 _db) {
        // DROP ... IF EXISTS lets this run when some tables are already gone. The nine names match
        // the ones created in a() and listed in d().
        _db.r("DROP TABLE IF EXISTS `project_description`");
        _db.r("DROP TABLE IF EXISTS `project_preferences`");
        _db.r("DROP TABLE IF EXISTS `audio_files`");
        // projects is dropped before its child tables. With foreign keys on, its rows are deleted
        // first, and that delete cascades to the child rows.
        _db.r("DROP TABLE IF EXISTS `projects`");
        _db.r("DROP TABLE IF EXISTS `audio_clips`");
        _db.r("DROP TABLE IF EXISTS `main_clips`");
        _db.r("DROP TABLE IF EXISTS `overlay_clips`");
        _db.r("DROP TABLE IF EXISTS `overlay_captions`");
        _db.r("DROP TABLE IF EXISTS `transitions`");
        final List<? extends f0_2.b_2> _callbacks = SpliceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Each callback is only checked for null; nothing is called on it. A null entry throws
            // NullPointerException after the tables are already dropped.
            Objects.requireNonNull(SpliceDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(r1.b_2 _db) {
        final List<? extends f0_2.b_2> _callbacks = SpliceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // As in b(), entries are only null-checked, so a null callback fails here and a
            // non-null one has no effect.
            Objects.requireNonNull(SpliceDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(r1.b_2 _db) {
        SpliceDatabase_Impl.this.a = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so it has to be
        // switched on here. Without it, the ON DELETE CASCADE clauses on the five clip and
        // transition tables do nothing, and deleting a project leaves its child rows behind.
        _db.r("PRAGMA foreign_keys = ON");
        SpliceDatabase_Impl.this.l(_db);
        final List<? extends f0_2.b_2> _callbacks = SpliceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            // Callbacks are called in list order, after foreign keys are on and l(_db) has run. A
            // null entry throws NullPointerException at this call.
            SpliceDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(r1.b_2 _db) {
        q1.c_2.a(_db);
      }

      @Override
      public g0_2.b_2 g(r1.b_2 _db) {
        final HashMap<String, q1.d_2.a_2> _columnsProjectDescription = new HashMap<String, q1.d_2.a_2>(3);
        // The third argument follows NOT NULL in the DDL, and the fourth gives the column's
        // position in the primary key, or 0 when it is not part of it. For example, project_id is
        // 1 and order_index is 2 in every clip table.
        _columnsProjectDescription.put("projectId", new q1.d_2.a_2("projectId", "TEXT", true, 1, null, 1));
        _columnsProjectDescription.put("projectDescription", new q1.d_2.a_2("projectDescription", "BLOB", true, 0, null, 1));
        _columnsProjectDescription.put("updatedAtMillis", new q1.d_2.a_2("updatedAtMillis", "INTEGER", true, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysProjectDescription = new HashSet<q1.d_2.b_2>(0);
        final HashSet<q1.d_2.d_3> _indicesProjectDescription = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoProjectDescription = new q1.d_2("project_description", _columnsProjectDescription, _foreignKeysProjectDescription, _indicesProjectDescription);
        final q1.d_2 _existingProjectDescription = q1.d_2.a(_db, "project_description");
        // Checks stop at the first table whose expected description differs from the one returned
        // for the same name. The result is false, with a message giving the table, its entity
        // class, the expected form and the found form. Tables after it are not checked.
        if (!_infoProjectDescription.equals(_existingProjectDescription)) {
          return new g0_2.b_2(false, "project_description(com.dormevan.splice.data.timeline.entities.ProjectDescriptionRoomEntity).\n"
                  + " Expected:\n" + _infoProjectDescription + "\n"
                  + " Found:\n" + _existingProjectDescription);
        }
        final HashMap<String, q1.d_2.a_2> _columnsProjectPreferences = new HashMap<String, q1.d_2.a_2>(2);
        _columnsProjectPreferences.put("projectId", new q1.d_2.a_2("projectId", "TEXT", true, 1, null, 1));
        _columnsProjectPreferences.put("projectPreferences", new q1.d_2.a_2("projectPreferences", "BLOB", true, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysProjectPreferences = new HashSet<q1.d_2.b_2>(0);
        final HashSet<q1.d_2.d_3> _indicesProjectPreferences = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoProjectPreferences = new q1.d_2("project_preferences", _columnsProjectPreferences, _foreignKeysProjectPreferences, _indicesProjectPreferences);
        final q1.d_2 _existingProjectPreferences = q1.d_2.a(_db, "project_preferences");
        if (!_infoProjectPreferences.equals(_existingProjectPreferences)) {
          return new g0_2.b_2(false, "project_preferences(com.dormevan.splice.data.timeline.entities.ProjectPreferencesRoomEntity).\n"
                  + " Expected:\n" + _infoProjectPreferences + "\n"
                  + " Found:\n" + _existingProjectPreferences);
        }
        final HashMap<String, q1.d_2.a_2> _columnsAudioFiles = new HashMap<String, q1.d_2.a_2>(2);
        _columnsAudioFiles.put("audioFileId", new q1.d_2.a_2("audioFileId", "TEXT", true, 1, null, 1));
        _columnsAudioFiles.put("audioFile", new q1.d_2.a_2("audioFile", "BLOB", true, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysAudioFiles = new HashSet<q1.d_2.b_2>(0);
        final HashSet<q1.d_2.d_3> _indicesAudioFiles = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoAudioFiles = new q1.d_2("audio_files", _columnsAudioFiles, _foreignKeysAudioFiles, _indicesAudioFiles);
        final q1.d_2 _existingAudioFiles = q1.d_2.a(_db, "audio_files");
        if (!_infoAudioFiles.equals(_existingAudioFiles)) {
          return new g0_2.b_2(false, "audio_files(com.dormevan.splice.data.music.entities.AudioFileRoomEntity).\n"
                  + " Expected:\n" + _infoAudioFiles + "\n"
                  + " Found:\n" + _existingAudioFiles);
        }
        // projects has no foreign keys and no indices, so both sets stay empty.
        final HashMap<String, q1.d_2.a_2> _columnsProjects = new HashMap<String, q1.d_2.a_2>(8);
        _columnsProjects.put("id", new q1.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsProjects.put("name", new q1.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProjects.put("created_at_millis", new q1.d_2.a_2("created_at_millis", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("updated_at_millis", new q1.d_2.a_2("updated_at_millis", "INTEGER", true, 0, null, 1));
        _columnsProjects.put("settings_resolution", new q1.d_2.a_2("settings_resolution", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_aspect_ratio", new q1.d_2.a_2("settings_aspect_ratio", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_fps", new q1.d_2.a_2("settings_fps", "TEXT", true, 0, null, 1));
        _columnsProjects.put("settings_is_text_animation_enabled", new q1.d_2.a_2("settings_is_text_animation_enabled", "INTEGER", true, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysProjects = new HashSet<q1.d_2.b_2>(0);
        final HashSet<q1.d_2.d_3> _indicesProjects = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoProjects = new q1.d_2("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final q1.d_2 _existingProjects = q1.d_2.a(_db, "projects");
        if (!_infoProjects.equals(_existingProjects)) {
          return new g0_2.b_2(false, "projects(com.dormevan.splice.data.timeline.relational.entities.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, q1.d_2.a_2> _columnsAudioClips = new HashMap<String, q1.d_2.a_2>(19);
        _columnsAudioClips.put("project_id", new q1.d_2.a_2("project_id", "TEXT", true, 1, null, 1));
        _columnsAudioClips.put("order_index", new q1.d_2.a_2("order_index", "INTEGER", true, 2, null, 1));
        _columnsAudioClips.put("in_point_micros", new q1.d_2.a_2("in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("speed", new q1.d_2.a_2("speed", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("asset_path", new q1.d_2.a_2("asset_path", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_name", new q1.d_2.a_2("asset_name", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_audio_type", new q1.d_2.a_2("asset_audio_type", "TEXT", true, 0, null, 1));
        _columnsAudioClips.put("asset_audio_source", new q1.d_2.a_2("asset_audio_source", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_is_reversed", new q1.d_2.a_2("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsAudioClips.put("asset_reversed_path", new q1.d_2.a_2("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_url", new q1.d_2.a_2("asset_url", "TEXT", false, 0, null, 1));
        _columnsAudioClips.put("asset_duration_micros", new q1.d_2.a_2("asset_duration_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("trim_in_point_micros", new q1.d_2.a_2("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("trim_out_point_micros", new q1.d_2.a_2("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_left_channel_volume", new q1.d_2.a_2("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("audio_right_channel_volume", new q1.d_2.a_2("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_muted", new q1.d_2.a_2("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_fade_in_enabled", new q1.d_2.a_2("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsAudioClips.put("audio_is_fade_out_enabled", new q1.d_2.a_2("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysAudioClips = new HashSet<q1.d_2.b_2>(1);
        // The second argument is the on-delete action and the third the on-update action, matching
        // "ON UPDATE NO ACTION ON DELETE CASCADE" in the DDL. Each child table repeats the same
        // single key from project_id to projects.id.
        _foreignKeysAudioClips.add(new q1.d_2.b_2("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<q1.d_2.d_3> _indicesAudioClips = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoAudioClips = new q1.d_2("audio_clips", _columnsAudioClips, _foreignKeysAudioClips, _indicesAudioClips);
        final q1.d_2 _existingAudioClips = q1.d_2.a(_db, "audio_clips");
        if (!_infoAudioClips.equals(_existingAudioClips)) {
          return new g0_2.b_2(false, "audio_clips(com.dormevan.splice.data.timeline.relational.entities.AudioClipEntity).\n"
                  + " Expected:\n" + _infoAudioClips + "\n"
                  + " Found:\n" + _existingAudioClips);
        }
        // Capacity 44 equals the main_clips column count; each table's map is sized to its own
        // column count, for example 19 for audio_clips.
        final HashMap<String, q1.d_2.a_2> _columnsMainClips = new HashMap<String, q1.d_2.a_2>(44);
        _columnsMainClips.put("project_id", new q1.d_2.a_2("project_id", "TEXT", true, 1, null, 1));
        _columnsMainClips.put("order_index", new q1.d_2.a_2("order_index", "INTEGER", true, 2, null, 1));
        _columnsMainClips.put("speed", new q1.d_2.a_2("speed", "REAL", false, 0, null, 1));
        _columnsMainClips.put("is_horizontally_flipped", new q1.d_2.a_2("is_horizontally_flipped", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("is_vertically_flipped", new q1.d_2.a_2("is_vertically_flipped", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("asset_path", new q1.d_2.a_2("asset_path", "TEXT", true, 0, null, 1));
        _columnsMainClips.put("asset_name", new q1.d_2.a_2("asset_name", "TEXT", true, 0, null, 1));
        _columnsMainClips.put("asset_is_reversed", new q1.d_2.a_2("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsMainClips.put("asset_reversed_path", new q1.d_2.a_2("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("asset_url", new q1.d_2.a_2("asset_url", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("asset_duration_micros", new q1.d_2.a_2("asset_duration_micros", "INTEGER", false, 0, null, 1));
        // The "0" default must match the literal DEFAULT 0 on asset_is_blank in the CREATE
        // statement. A column declared without that default would not equal this description.
        _columnsMainClips.put("asset_is_blank", new q1.d_2.a_2("asset_is_blank", "INTEGER", true, 0, "0", 1));
        _columnsMainClips.put("trim_in_point_micros", new q1.d_2.a_2("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("trim_out_point_micros", new q1.d_2.a_2("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_left_channel_volume", new q1.d_2.a_2("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsMainClips.put("audio_right_channel_volume", new q1.d_2.a_2("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsMainClips.put("audio_is_muted", new q1.d_2.a_2("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_is_fade_in_enabled", new q1.d_2.a_2("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("audio_is_fade_out_enabled", new q1.d_2.a_2("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_type", new q1.d_2.a_2("crop_mode_type", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_position_x", new q1.d_2.a_2("crop_mode_position_x", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_position_y", new q1.d_2.a_2("crop_mode_position_y", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_scale_factor", new q1.d_2.a_2("crop_mode_scale_factor", "REAL", false, 0, null, 1));
        _columnsMainClips.put("crop_mode_rotation", new q1.d_2.a_2("crop_mode_rotation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("background_is_blur", new q1.d_2.a_2("background_is_blur", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("background_color", new q1.d_2.a_2("background_color", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("filter_id", new q1.d_2.a_2("filter_id", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("filter_intensity", new q1.d_2.a_2("filter_intensity", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_exposure", new q1.d_2.a_2("adjustment_exposure", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_contrast", new q1.d_2.a_2("adjustment_contrast", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_saturation", new q1.d_2.a_2("adjustment_saturation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_sharpness", new q1.d_2.a_2("adjustment_sharpness", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_temperature", new q1.d_2.a_2("adjustment_temperature", "REAL", false, 0, null, 1));
        _columnsMainClips.put("adjustment_hue", new q1.d_2.a_2("adjustment_hue", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_center_x", new q1.d_2.a_2("mask_center_x", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_center_y", new q1.d_2.a_2("mask_center_y", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_invert", new q1.d_2.a_2("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsMainClips.put("mask_rotation", new q1.d_2.a_2("mask_rotation", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_scale", new q1.d_2.a_2("mask_scale", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_feather_factor", new q1.d_2.a_2("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_type", new q1.d_2.a_2("mask_type", "TEXT", false, 0, null, 1));
        _columnsMainClips.put("mask_width_modifier", new q1.d_2.a_2("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_height_modifier", new q1.d_2.a_2("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsMainClips.put("mask_corner_radius_ratio", new q1.d_2.a_2("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysMainClips = new HashSet<q1.d_2.b_2>(1);
        _foreignKeysMainClips.add(new q1.d_2.b_2("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<q1.d_2.d_3> _indicesMainClips = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoMainClips = new q1.d_2("main_clips", _columnsMainClips, _foreignKeysMainClips, _indicesMainClips);
        final q1.d_2 _existingMainClips = q1.d_2.a(_db, "main_clips");
        if (!_infoMainClips.equals(_existingMainClips)) {
          return new g0_2.b_2(false, "main_clips(com.dormevan.splice.data.timeline.relational.entities.MainClipEntity).\n"
                  + " Expected:\n" + _infoMainClips + "\n"
                  + " Found:\n" + _existingMainClips);
        }
        final HashMap<String, q1.d_2.a_2> _columnsOverlayClips = new HashMap<String, q1.d_2.a_2>(42);
        _columnsOverlayClips.put("project_id", new q1.d_2.a_2("project_id", "TEXT", true, 1, null, 1));
        _columnsOverlayClips.put("order_index", new q1.d_2.a_2("order_index", "INTEGER", true, 2, null, 1));
        _columnsOverlayClips.put("in_point_micros", new q1.d_2.a_2("in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("speed", new q1.d_2.a_2("speed", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("position_x", new q1.d_2.a_2("position_x", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("position_y", new q1.d_2.a_2("position_y", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("scale_factor", new q1.d_2.a_2("scale_factor", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("rotation", new q1.d_2.a_2("rotation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("is_horizontally_flipped", new q1.d_2.a_2("is_horizontally_flipped", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("is_vertically_flipped", new q1.d_2.a_2("is_vertically_flipped", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("asset_path", new q1.d_2.a_2("asset_path", "TEXT", true, 0, null, 1));
        _columnsOverlayClips.put("asset_name", new q1.d_2.a_2("asset_name", "TEXT", true, 0, null, 1));
        _columnsOverlayClips.put("asset_is_reversed", new q1.d_2.a_2("asset_is_reversed", "INTEGER", true, 0, null, 1));
        _columnsOverlayClips.put("asset_reversed_path", new q1.d_2.a_2("asset_reversed_path", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("asset_url", new q1.d_2.a_2("asset_url", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("asset_duration_micros", new q1.d_2.a_2("asset_duration_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("asset_is_blank", new q1.d_2.a_2("asset_is_blank", "INTEGER", true, 0, "0", 1));
        _columnsOverlayClips.put("trim_in_point_micros", new q1.d_2.a_2("trim_in_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("trim_out_point_micros", new q1.d_2.a_2("trim_out_point_micros", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_left_channel_volume", new q1.d_2.a_2("audio_left_channel_volume", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("audio_right_channel_volume", new q1.d_2.a_2("audio_right_channel_volume", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_muted", new q1.d_2.a_2("audio_is_muted", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_fade_in_enabled", new q1.d_2.a_2("audio_is_fade_in_enabled", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("audio_is_fade_out_enabled", new q1.d_2.a_2("audio_is_fade_out_enabled", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("filter_id", new q1.d_2.a_2("filter_id", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("filter_intensity", new q1.d_2.a_2("filter_intensity", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_exposure", new q1.d_2.a_2("adjustment_exposure", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_contrast", new q1.d_2.a_2("adjustment_contrast", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_saturation", new q1.d_2.a_2("adjustment_saturation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_sharpness", new q1.d_2.a_2("adjustment_sharpness", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_temperature", new q1.d_2.a_2("adjustment_temperature", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("adjustment_hue", new q1.d_2.a_2("adjustment_hue", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_center_x", new q1.d_2.a_2("mask_center_x", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_center_y", new q1.d_2.a_2("mask_center_y", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_invert", new q1.d_2.a_2("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsOverlayClips.put("mask_rotation", new q1.d_2.a_2("mask_rotation", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_scale", new q1.d_2.a_2("mask_scale", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_feather_factor", new q1.d_2.a_2("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_type", new q1.d_2.a_2("mask_type", "TEXT", false, 0, null, 1));
        _columnsOverlayClips.put("mask_width_modifier", new q1.d_2.a_2("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_height_modifier", new q1.d_2.a_2("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayClips.put("mask_corner_radius_ratio", new q1.d_2.a_2("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysOverlayClips = new HashSet<q1.d_2.b_2>(1);
        _foreignKeysOverlayClips.add(new q1.d_2.b_2("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<q1.d_2.d_3> _indicesOverlayClips = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoOverlayClips = new q1.d_2("overlay_clips", _columnsOverlayClips, _foreignKeysOverlayClips, _indicesOverlayClips);
        final q1.d_2 _existingOverlayClips = q1.d_2.a(_db, "overlay_clips");
        if (!_infoOverlayClips.equals(_existingOverlayClips)) {
          return new g0_2.b_2(false, "overlay_clips(com.dormevan.splice.data.timeline.relational.entities.OverlayClipEntity).\n"
                  + " Expected:\n" + _infoOverlayClips + "\n"
                  + " Found:\n" + _existingOverlayClips);
        }
        final HashMap<String, q1.d_2.a_2> _columnsOverlayCaptions = new HashMap<String, q1.d_2.a_2>(23);
        _columnsOverlayCaptions.put("project_id", new q1.d_2.a_2("project_id", "TEXT", true, 1, null, 1));
        _columnsOverlayCaptions.put("order_index", new q1.d_2.a_2("order_index", "INTEGER", true, 2, null, 1));
        _columnsOverlayCaptions.put("text", new q1.d_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsOverlayCaptions.put("in_point_micros", new q1.d_2.a_2("in_point_micros", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("duration_micros", new q1.d_2.a_2("duration_micros", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("font_path", new q1.d_2.a_2("font_path", "TEXT", true, 0, null, 1));
        _columnsOverlayCaptions.put("font_color", new q1.d_2.a_2("font_color", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("font_size", new q1.d_2.a_2("font_size", "INTEGER", true, 0, null, 1));
        _columnsOverlayCaptions.put("position_x", new q1.d_2.a_2("position_x", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("position_y", new q1.d_2.a_2("position_y", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("rotation", new q1.d_2.a_2("rotation", "REAL", true, 0, null, 1));
        _columnsOverlayCaptions.put("scale_factor", new q1.d_2.a_2("scale_factor", "REAL", true, 0, null, 1));
        _columnsOverlayCaptions.put("background_color", new q1.d_2.a_2("background_color", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_center_x", new q1.d_2.a_2("mask_center_x", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_center_y", new q1.d_2.a_2("mask_center_y", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_invert", new q1.d_2.a_2("mask_invert", "INTEGER", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_rotation", new q1.d_2.a_2("mask_rotation", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_scale", new q1.d_2.a_2("mask_scale", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_feather_factor", new q1.d_2.a_2("mask_feather_factor", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_type", new q1.d_2.a_2("mask_type", "TEXT", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_width_modifier", new q1.d_2.a_2("mask_width_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_height_modifier", new q1.d_2.a_2("mask_height_modifier", "REAL", false, 0, null, 1));
        _columnsOverlayCaptions.put("mask_corner_radius_ratio", new q1.d_2.a_2("mask_corner_radius_ratio", "REAL", false, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysOverlayCaptions = new HashSet<q1.d_2.b_2>(1);
        _foreignKeysOverlayCaptions.add(new q1.d_2.b_2("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<q1.d_2.d_3> _indicesOverlayCaptions = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoOverlayCaptions = new q1.d_2("overlay_captions", _columnsOverlayCaptions, _foreignKeysOverlayCaptions, _indicesOverlayCaptions);
        final q1.d_2 _existingOverlayCaptions = q1.d_2.a(_db, "overlay_captions");
        if (!_infoOverlayCaptions.equals(_existingOverlayCaptions)) {
          return new g0_2.b_2(false, "overlay_captions(com.dormevan.splice.data.timeline.relational.entities.OverlayCaptionEntity).\n"
                  + " Expected:\n" + _infoOverlayCaptions + "\n"
                  + " Found:\n" + _existingOverlayCaptions);
        }
        final HashMap<String, q1.d_2.a_2> _columnsTransitions = new HashMap<String, q1.d_2.a_2>(11);
        _columnsTransitions.put("project_id", new q1.d_2.a_2("project_id", "TEXT", true, 1, null, 1));
        _columnsTransitions.put("order_index", new q1.d_2.a_2("order_index", "INTEGER", true, 2, null, 1));
        _columnsTransitions.put("duration_micros", new q1.d_2.a_2("duration_micros", "INTEGER", true, 0, null, 1));
        _columnsTransitions.put("type", new q1.d_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTransitions.put("color_fade_red", new q1.d_2.a_2("color_fade_red", "REAL", false, 0, null, 1));
        _columnsTransitions.put("color_fade_green", new q1.d_2.a_2("color_fade_green", "REAL", false, 0, null, 1));
        _columnsTransitions.put("color_fade_blue", new q1.d_2.a_2("color_fade_blue", "REAL", false, 0, null, 1));
        _columnsTransitions.put("push_direction", new q1.d_2.a_2("push_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("scale_fade_rotation_direction", new q1.d_2.a_2("scale_fade_rotation_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("warp_direction", new q1.d_2.a_2("warp_direction", "TEXT", false, 0, null, 1));
        _columnsTransitions.put("wipe_direction", new q1.d_2.a_2("wipe_direction", "TEXT", false, 0, null, 1));
        final HashSet<q1.d_2.b_2> _foreignKeysTransitions = new HashSet<q1.d_2.b_2>(1);
        _foreignKeysTransitions.add(new q1.d_2.b_2("projects", "CASCADE", "NO ACTION", Arrays.asList("project_id"), Arrays.asList("id")));
        final HashSet<q1.d_2.d_3> _indicesTransitions = new HashSet<q1.d_2.d_3>(0);
        final q1.d_2 _infoTransitions = new q1.d_2("transitions", _columnsTransitions, _foreignKeysTransitions, _indicesTransitions);
        final q1.d_2 _existingTransitions = q1.d_2.a(_db, "transitions");
        if (!_infoTransitions.equals(_existingTransitions)) {
          return new g0_2.b_2(false, "transitions(com.dormevan.splice.data.timeline.relational.entities.TransitionEntity).\n"
                  + " Expected:\n" + _infoTransitions + "\n"
                  + " Found:\n" + _existingTransitions);
        }
        // This is reached only when all nine tables matched their descriptions; the message is
        // null.
        return new g0_2.b_2(true, null);
      }

      @Override
      public void e(r1.b_2 _db) {
      }
    }, "e091600f058c009891c228917b434e04", "5847ef7f186a3226ade3c44567dd5adc");
    final Context context = config.b;
    final String name = config.c;
    // A null context is rejected before any helper is built, with an IllegalArgumentException.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final r1.c_2.b_2 sqliteConfig = new r1.c_2.b_2(context, name, _openCallback, false);
    // The helper comes from config.a, given the context, name and this open callback. The caller
    // owns the returned helper.
    final r1.c_2 _helper = config.a.a(sqliteConfig);
    return _helper;
  }

  @Override
  public List<p1.b_2> f(final Map<Class<? extends p1.a_2>, p1.a_2> autoMigrationSpecsMap) {
    // Both migrations are always returned, in this order, whatever the map holds;
    // autoMigrationSpecsMap is not read.
    return Arrays.asList(new InitialSchemaMigration(),
        new AddAssetBlankColumnMigration());
  }

  @Override
  public Set<Class<? extends p1.a_2>> g() {
    // A new empty set is returned on each call, so this database declares no auto-migration specs.
    final HashSet<Class<? extends p1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends p1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _daoDependenciesMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each of the three DAO types maps to an empty list, meaning none depends on another type.
    _daoDependenciesMap.put(AssetLoader.class, Collections.<Class<?>>emptyList());
    _daoDependenciesMap.put(MediaItemRepository.class, Collections.<Class<?>>emptyList());
    _daoDependenciesMap.put(ProjectLoader.class, Collections.<Class<?>>emptyList());
    return _daoDependenciesMap;
  }

  @Override
  public MediaItemRepository getTimelineDao() {
    // The first check returns without locking once the DAO exists. The check inside the lock stops
    // two racing threads from each creating an instance.
    if (timelineDao != null) {
      return timelineDao;
    } else {
      // The lock is this object, so it is shared with any other code that synchronizes on the
      // database instance.
      synchronized(this) {
        if(timelineDao == null) {
          // The object is built with this database and kept for the life of this instance; later
          // calls return the same one.
          timelineDao = new AudioFileDaoImpl(this);
        }
        return timelineDao;
      }
    }
  }

  @Override
  public ProjectLoader getClipDao() {
    if (clipDao != null) {
      return clipDao;
    } else {
      synchronized(this) {
        if(clipDao == null) {
          // The same double-checked creation is used here; one ProjectDaoImpl is kept per database
          // instance.
          clipDao = new ProjectDaoImpl(this);
        }
        return clipDao;
      }
    }
  }

  @Override
  public AssetLoader getMediaDao() {
    if (mediaDao != null) {
      return mediaDao;
    } else {
      synchronized(this) {
        if(mediaDao == null) {
          // The same double-checked creation is used here; one TimelineDaoImpl is kept per
          // database instance.
          mediaDao = new TimelineDaoImpl(this);
        }
        return mediaDao;
      }
    }
  }
}
