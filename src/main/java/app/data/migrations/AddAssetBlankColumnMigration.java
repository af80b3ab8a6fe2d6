package app.data.migrations;

import schema.Migration;
import sqlite.Database;

public class AddAssetBlankColumnMigration extends Migration {
    public AddAssetBlankColumnMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(Database database) {
        // SQLite rejects ADD COLUMN with NOT NULL unless a default is given. Existing rows get 0.
        database.execSql("ALTER TABLE `overlay_clips` ADD COLUMN `asset_is_blank` INTEGER NOT NULL DEFAULT 0");
        database.execSql("ALTER TABLE `main_clips` ADD COLUMN `asset_is_blank` INTEGER NOT NULL DEFAULT 0");
    }
}
