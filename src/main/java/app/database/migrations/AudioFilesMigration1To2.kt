/*
 * Moves the Room database from version 1 to 2 by adding an audio_files table of blobs keyed by
 * text id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AudioFilesMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_files` (`audioFileId` TEXT NOT NULL, `audioFile` BLOB NOT NULL, PRIMARY KEY(`audioFileId`))")
    }
}
