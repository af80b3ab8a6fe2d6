/*
 * Creates the app's Preferences DataStore, backed by the file that preferencesDataStoreFile
 * derives from the name splice_datastore in the app's files directory. The path lambda runs only
 * when the store first needs its file. DataModule registers this as a single, which matters
 * because DataStore fails when two active instances use the same file.
 */
package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataStoreFactory : Function2<Scope, ParametersHolder, DataStore<Preferences>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStore<Preferences> {
        val context = scope.androidApplication().applicationContext
        return PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("splice_datastore") }
        )
    }

}
