/*
 * Builds the Room database at an absolute path, databases/splice_database.db under the app's data
 * directory. It registers every migration in Migrations.migrations, so an older database file is
 * upgraded step by step. Room throws if an upgrade needs a version step that has no matching
 * migration.
 */
package app.di5

import androidx.room.Room
import com.dormevan.splice.data.timeline.SpliceDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import schema.Migrations

object SpliceDatabaseFactory : Function2<Scope, ParametersHolder, SpliceDatabase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpliceDatabase {
        return Room.databaseBuilder(
            scope.androidApplication().applicationContext,
            SpliceDatabase::class.java,
            scope.androidContext().applicationInfo.dataDir + "/databases/splice_database.db"
        ).addMigrations(*Migrations.migrations).build()
    }

}
