/*
 * Moves the Room database from version 3 to 4 by rebuilding audio_clips, main_clips and
 * overlay_clips through new tables, which is the usual way to change column definitions that
 * SQLite's ALTER TABLE cannot alter in place. Each table goes through the same four statements:
 * create a _new_ table, copy the old rows into it by column name, drop the old table, then rename
 * the new one to the old name. All three new tables key rows by (project_id, order_index) and
 * reference projects(id) with cascading delete. Only audio_clips gets a fill step before its copy.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this step only for a database stored at version 3 and afterwards checks the tables
 * against the version 4 schema, so any column change here must match that schema exactly.
 */
class ClipsSchemaMigration3To4 : Migration(3, 4) {
    /**
     * The statements run one after another; each table's copy must come after its create and
     * before its drop, or the old rows are lost or the insert has no target table.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Give rows with a null audio type a value so they pass the NOT NULL
        // check during the table copy below.
        database.execSQL(
            "UPDATE `audio_clips` SET `asset_audio_type` = ? WHERE `asset_audio_type` IS NULL",
            arrayOf("IMPORTED"),
        )

        // The new audio_clips declares asset_audio_type NOT NULL, which is why the fill step above
        // has to run first; the composite key allows one clip per order position in a project, and
        // deleting a project row deletes its clips. With IF NOT EXISTS, a _new_audio_clips table
        // left over from an earlier run would be kept as it is rather than recreated.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_audio_clips` (" +
                "`project_id` TEXT NOT NULL, " +
                "`order_index` INTEGER NOT NULL, " +
                "`in_point_micros` INTEGER, " +
                "`speed` REAL, " +
                "`asset_path` TEXT NOT NULL, " +
                "`asset_name` TEXT NOT NULL, " +
                "`asset_audio_type` TEXT NOT NULL, " +
                "`asset_audio_source` TEXT, " +
                "`asset_is_reversed` INTEGER NOT NULL, " +
                "`asset_reversed_path` TEXT, " +
                "`asset_url` TEXT, " +
                "`asset_duration_micros` INTEGER, " +
                "`trim_in_point_micros` INTEGER, " +
                "`trim_out_point_micros` INTEGER, " +
                "`audio_left_channel_volume` REAL, " +
                "`audio_right_channel_volume` REAL, " +
                "`audio_is_muted` INTEGER, " +
                "`audio_is_fade_in_enabled` INTEGER, " +
                "`audio_is_fade_out_enabled` INTEGER, " +
                "PRIMARY KEY(`project_id`, `order_index`), " +
                "FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Both column lists name the same columns in the same order, so values move by name
        // whatever the column order of the old table; the insert fails if an old row holds NULL in
        // another NOT NULL column or repeats a (project_id, order_index) pair.
        database.execSQL(
            "INSERT INTO `_new_audio_clips` (`asset_duration_micros`,`asset_is_reversed`,`audio_right_channel_volume`,`asset_url`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`asset_audio_type`,`speed`,`asset_name`,`project_id`,`asset_audio_source`,`audio_is_fade_out_enabled`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`in_point_micros`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path`) " +
                "SELECT `asset_duration_micros`,`asset_is_reversed`,`audio_right_channel_volume`,`asset_url`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`asset_audio_type`,`speed`,`asset_name`,`project_id`,`asset_audio_source`,`audio_is_fade_out_enabled`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`in_point_micros`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path` FROM `audio_clips`"
        )
        // Dropped only after the copy has succeeded, so the rows already sit in _new_audio_clips.
        database.execSQL("DROP TABLE `audio_clips`")
        // Renaming gives the rebuilt table the old name and leaves no _new_audio_clips behind.
        database.execSQL("ALTER TABLE `_new_audio_clips` RENAME TO `audio_clips`")

        // The main_clips rebuild uses the same key and cascade but has no audio type column and no
        // fill step, so asset_path, asset_name and asset_is_reversed must already be non-null in
        // every old row for the copy to succeed.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_main_clips` (" +
                "`project_id` TEXT NOT NULL, " +
                "`order_index` INTEGER NOT NULL, " +
                "`speed` REAL, " +
                "`is_horizontally_flipped` INTEGER, " +
                "`is_vertically_flipped` INTEGER, " +
                "`asset_path` TEXT NOT NULL, " +
                "`asset_name` TEXT NOT NULL, " +
                "`asset_is_reversed` INTEGER NOT NULL, " +
                "`asset_reversed_path` TEXT, " +
                "`asset_url` TEXT, " +
                "`asset_duration_micros` INTEGER, " +
                "`trim_in_point_micros` INTEGER, " +
                "`trim_out_point_micros` INTEGER, " +
                "`audio_left_channel_volume` REAL, " +
                "`audio_right_channel_volume` REAL, " +
                "`audio_is_muted` INTEGER, " +
                "`audio_is_fade_in_enabled` INTEGER, " +
                "`audio_is_fade_out_enabled` INTEGER, " +
                "`crop_mode_type` TEXT, " +
                "`crop_mode_position_x` REAL, " +
                "`crop_mode_position_y` REAL, " +
                "`crop_mode_scale_factor` REAL, " +
                "`crop_mode_rotation` REAL, " +
                "`background_is_blur` INTEGER, " +
                "`background_color` INTEGER, " +
                "`filter_id` TEXT, " +
                "`filter_intensity` REAL, " +
                "`adjustment_exposure` REAL, " +
                "`adjustment_contrast` REAL, " +
                "`adjustment_saturation` REAL, " +
                "`adjustment_sharpness` REAL, " +
                "`adjustment_temperature` REAL, " +
                "`adjustment_hue` REAL, " +
                "`mask_center_x` REAL, " +
                "`mask_center_y` REAL, " +
                "`mask_invert` INTEGER, " +
                "`mask_rotation` REAL, " +
                "`mask_scale` REAL, " +
                "`mask_feather_factor` REAL, " +
                "`mask_type` TEXT, " +
                "`mask_width_modifier` REAL, " +
                "`mask_height_modifier` REAL, " +
                "`mask_corner_radius_ratio` REAL, " +
                "PRIMARY KEY(`project_id`, `order_index`), " +
                "FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // A column of the new table left out of both lists would be filled with NULL, since the
        // table declares no defaults; the two lists must be kept in step whenever a column is
        // added or removed.
        database.execSQL(
            "INSERT INTO `_new_main_clips` (`asset_duration_micros`,`adjustment_saturation`,`mask_scale`,`asset_is_reversed`,`mask_type`,`asset_url`,`speed`,`mask_width_modifier`,`filter_intensity`,`crop_mode_rotation`,`asset_name`,`crop_mode_type`,`project_id`,`is_vertically_flipped`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`mask_center_y`,`is_horizontally_flipped`,`adjustment_temperature`,`mask_center_x`,`adjustment_sharpness`,`adjustment_hue`,`crop_mode_position_y`,`audio_right_channel_volume`,`background_is_blur`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`mask_corner_radius_ratio`,`crop_mode_scale_factor`,`background_color`,`filter_id`,`audio_is_fade_out_enabled`,`adjustment_contrast`,`mask_rotation`,`mask_invert`,`adjustment_exposure`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path`,`mask_feather_factor`,`crop_mode_position_x`,`mask_height_modifier`) " +
                "SELECT `asset_duration_micros`,`adjustment_saturation`,`mask_scale`,`asset_is_reversed`,`mask_type`,`asset_url`,`speed`,`mask_width_modifier`,`filter_intensity`,`crop_mode_rotation`,`asset_name`,`crop_mode_type`,`project_id`,`is_vertically_flipped`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`mask_center_y`,`is_horizontally_flipped`,`adjustment_temperature`,`mask_center_x`,`adjustment_sharpness`,`adjustment_hue`,`crop_mode_position_y`,`audio_right_channel_volume`,`background_is_blur`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`mask_corner_radius_ratio`,`crop_mode_scale_factor`,`background_color`,`filter_id`,`audio_is_fade_out_enabled`,`adjustment_contrast`,`mask_rotation`,`mask_invert`,`adjustment_exposure`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path`,`mask_feather_factor`,`crop_mode_position_x`,`mask_height_modifier` FROM `main_clips`"
        )
        // Old main_clips is dropped only once its rows are in _new_main_clips.
        database.execSQL("DROP TABLE `main_clips`")
        // Takes over the main_clips name, finishing this table before the overlay_clips rebuild
        // starts.
        database.execSQL("ALTER TABLE `_new_main_clips` RENAME TO `main_clips`")

        // Overlay clips store position, scale and rotation as top-level columns instead of the
        // crop fields of main_clips, and like audio_clips they carry in_point_micros; the key, the
        // cascade and the NOT NULL columns are the same as in main_clips.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_overlay_clips` (" +
                "`project_id` TEXT NOT NULL, " +
                "`order_index` INTEGER NOT NULL, " +
                "`in_point_micros` INTEGER, " +
                "`speed` REAL, " +
                "`position_x` REAL, " +
                "`position_y` REAL, " +
                "`scale_factor` REAL, " +
                "`rotation` REAL, " +
                "`is_horizontally_flipped` INTEGER, " +
                "`is_vertically_flipped` INTEGER, " +
                "`asset_path` TEXT NOT NULL, " +
                "`asset_name` TEXT NOT NULL, " +
                "`asset_is_reversed` INTEGER NOT NULL, " +
                "`asset_reversed_path` TEXT, " +
                "`asset_url` TEXT, " +
                "`asset_duration_micros` INTEGER, " +
                "`trim_in_point_micros` INTEGER, " +
                "`trim_out_point_micros` INTEGER, " +
                "`audio_left_channel_volume` REAL, " +
                "`audio_right_channel_volume` REAL, " +
                "`audio_is_muted` INTEGER, " +
                "`audio_is_fade_in_enabled` INTEGER, " +
                "`audio_is_fade_out_enabled` INTEGER, " +
                "`filter_id` TEXT, " +
                "`filter_intensity` REAL, " +
                "`adjustment_exposure` REAL, " +
                "`adjustment_contrast` REAL, " +
                "`adjustment_saturation` REAL, " +
                "`adjustment_sharpness` REAL, " +
                "`adjustment_temperature` REAL, " +
                "`adjustment_hue` REAL, " +
                "`mask_center_x` REAL, " +
                "`mask_center_y` REAL, " +
                "`mask_invert` INTEGER, " +
                "`mask_rotation` REAL, " +
                "`mask_scale` REAL, " +
                "`mask_feather_factor` REAL, " +
                "`mask_type` TEXT, " +
                "`mask_width_modifier` REAL, " +
                "`mask_height_modifier` REAL, " +
                "`mask_corner_radius_ratio` REAL, " +
                "PRIMARY KEY(`project_id`, `order_index`), " +
                "FOREIGN KEY(`project_id`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Copies overlay rows by column name, as for the other two tables; a duplicate key or a
        // NULL in a NOT NULL column makes this statement throw and stops the migration.
        database.execSQL(
            "INSERT INTO `_new_overlay_clips` (`asset_duration_micros`,`adjustment_saturation`,`mask_scale`,`asset_is_reversed`,`mask_type`,`asset_url`,`speed`,`mask_width_modifier`,`filter_intensity`,`asset_name`,`project_id`,`is_vertically_flipped`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`in_point_micros`,`mask_center_y`,`is_horizontally_flipped`,`adjustment_temperature`,`mask_center_x`,`adjustment_sharpness`,`adjustment_hue`,`audio_right_channel_volume`,`rotation`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`mask_corner_radius_ratio`,`scale_factor`,`position_x`,`position_y`,`filter_id`,`audio_is_fade_out_enabled`,`adjustment_contrast`,`mask_rotation`,`mask_invert`,`adjustment_exposure`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path`,`mask_feather_factor`,`mask_height_modifier`) " +
                "SELECT `asset_duration_micros`,`adjustment_saturation`,`mask_scale`,`asset_is_reversed`,`mask_type`,`asset_url`,`speed`,`mask_width_modifier`,`filter_intensity`,`asset_name`,`project_id`,`is_vertically_flipped`,`audio_left_channel_volume`,`audio_is_fade_in_enabled`,`in_point_micros`,`mask_center_y`,`is_horizontally_flipped`,`adjustment_temperature`,`mask_center_x`,`adjustment_sharpness`,`adjustment_hue`,`audio_right_channel_volume`,`rotation`,`trim_out_point_micros`,`audio_is_muted`,`order_index`,`mask_corner_radius_ratio`,`scale_factor`,`position_x`,`position_y`,`filter_id`,`audio_is_fade_out_enabled`,`adjustment_contrast`,`mask_rotation`,`mask_invert`,`adjustment_exposure`,`asset_reversed_path`,`trim_in_point_micros`,`asset_path`,`mask_feather_factor`,`mask_height_modifier` FROM `overlay_clips`"
        )
        // Dropped only after the copy, as with the other tables.
        database.execSQL("DROP TABLE `overlay_clips`")
        // Last rename; after it all three tables carry their old names with the version 4
        // definitions.
        database.execSQL("ALTER TABLE `_new_overlay_clips` RENAME TO `overlay_clips`")
    }
}
