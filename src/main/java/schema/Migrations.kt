package schema

import androidx.room.migration.Migration
import app.database.migrations.AudioFilesMigration1To2
import app.database.migrations.ClipsSchemaMigration3To4

/**
 * The hand-written migrations handed to the database builder. The steps 2 to 3 and 4 to 5 come
 * from SpliceDatabase_Impl itself.
 */
object Migrations {
    val migrations: Array<Migration> = arrayOf(
        AudioFilesMigration1To2(),
        ClipsSchemaMigration3To4(),
    )
}
