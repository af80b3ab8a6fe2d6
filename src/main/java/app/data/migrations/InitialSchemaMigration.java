/*
 * Builds the version 3 schema when Room migrates a database from version 2: six tables are created
 * in turn, then the helper held in the field runs its post-migration step on the same database.
 * Projects is the parent table; every other table keys its rows by project_id plus order_index and
 * points back to projects.
 */
package app.data.migrations;

import androidx.room.migration.Migration;
import app.database.migrations.MigrationFrom2To3;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class InitialSchemaMigration extends Migration {
    /**
     * Helper whose onPostMigrate is called only after all six tables exist, so its work can rely
     * on the new schema.
     */
    public final MigrationFrom2To3 converters = new MigrationFrom2To3();

    public InitialSchemaMigration() {
        // Room picks this migration only for a database at version 2 that must reach version 3.
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Overlay clips carry placement fields (position, scale, rotation, flips) beside asset,
        // trim, audio, filter, adjustment and mask column groups; most are nullable, while asset
        // path, name and reversed flag are required. SQLite lets this foreign key name projects
        // before that table is created, because references are checked only when rows change.
        database.execSQL("CREATE TABLE IF NOT EXISTS `overlay_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `position_x` REAL, `position_y` REAL, `scale_factor` REAL, `rotation` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_audio_type` TEXT, `asset_audio_source` TEXT, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Projects hold identity, creation and update times in milliseconds, and render settings;
        // every column is NOT NULL, and id alone is the key that child tables reference.
        database.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `created_at_millis` INTEGER NOT NULL, `updated_at_millis` INTEGER NOT NULL, `settings_resolution` TEXT NOT NULL, `settings_aspect_ratio` TEXT NOT NULL, `settings_fps` TEXT NOT NULL, `settings_is_text_animation_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Main clips repeat the asset, audio, filter, adjustment and mask groups, but replace
        // overlay placement with crop mode and background fields.
        database.execSQL("CREATE TABLE IF NOT EXISTS `main_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `speed` REAL, `is_horizontally_flipped` INTEGER, `is_vertically_flipped` INTEGER, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_audio_type` TEXT, `asset_audio_source` TEXT, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, `crop_mode_type` TEXT, `crop_mode_position_x` REAL, `crop_mode_position_y` REAL, `crop_mode_scale_factor` REAL, `crop_mode_rotation` REAL, `background_is_blur` INTEGER, `background_color` INTEGER, `filter_id` TEXT, `filter_intensity` REAL, `adjustment_exposure` REAL, `adjustment_contrast` REAL, `adjustment_saturation` REAL, `adjustment_sharpness` REAL, `adjustment_temperature` REAL, `adjustment_hue` REAL, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Captions store text, font, timing in microseconds and a mask group; rotation and scale
        // are required here, unlike in the clip tables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `overlay_captions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `text` TEXT NOT NULL, `in_point_micros` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `font_path` TEXT NOT NULL, `font_color` INTEGER, `font_size` INTEGER NOT NULL, `position_x` REAL, `position_y` REAL, `rotation` REAL NOT NULL, `scale_factor` REAL NOT NULL, `background_color` INTEGER, `mask_center_x` REAL, `mask_center_y` REAL, `mask_invert` INTEGER, `mask_rotation` REAL, `mask_scale` REAL, `mask_feather_factor` REAL, `mask_type` TEXT, `mask_width_modifier` REAL, `mask_height_modifier` REAL, `mask_corner_radius_ratio` REAL, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Transitions keep a required type and duration, plus optional per-type fields such as
        // fade color components or a direction for push, warp and wipe.
        database.execSQL("CREATE TABLE IF NOT EXISTS `transitions` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `duration_micros` INTEGER NOT NULL, `type` TEXT NOT NULL, `color_fade_red` REAL, `color_fade_green` REAL, `color_fade_blue` REAL, `push_direction` TEXT, `scale_fade_rotation_direction` TEXT, `warp_direction` TEXT, `wipe_direction` TEXT, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Audio clips hold only timing, speed, asset and audio columns. Deleting a project
        // cascades to its rows in every child table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_clips` (`project_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `in_point_micros` INTEGER, `speed` REAL, `asset_path` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `asset_audio_type` TEXT, `asset_audio_source` TEXT, `asset_is_reversed` INTEGER NOT NULL, `asset_reversed_path` TEXT, `asset_url` TEXT, `asset_duration_micros` INTEGER, `trim_in_point_micros` INTEGER, `trim_out_point_micros` INTEGER, `audio_left_channel_volume` REAL, `audio_right_channel_volume` REAL, `audio_is_muted` INTEGER, `audio_is_fade_in_enabled` INTEGER, `audio_is_fade_out_enabled` INTEGER, PRIMARY KEY(`project_id`, `order_index`), FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // IF NOT EXISTS on each statement leaves any table already present unchanged, so this call
        // sees whatever data those tables held.
        this.converters.onPostMigrate(database);
    }
}
