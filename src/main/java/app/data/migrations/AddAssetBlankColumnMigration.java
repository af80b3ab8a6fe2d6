/*
 * Adds an asset_is_blank integer flag to overlay_clips and main_clips when the database moves from
 * version 4 to 5.
 */
package app.data.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class AddAssetBlankColumnMigration extends Migration {
    public AddAssetBlankColumnMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The default 0 fills every existing row.
        database.execSQL("ALTER TABLE `overlay_clips` ADD COLUMN `asset_is_blank` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `main_clips` ADD COLUMN `asset_is_blank` INTEGER NOT NULL DEFAULT 0");
    }
}
