/*
 * Adapts an update over SharedPreferences into a DataStore migration: shouldMigrate delegates to
 * filter, and migrate runs update with a PrefsScope built over the preferences.
 */
package app.prefs.flow

import android.content.SharedPreferences
import androidx.datastore.core.DataMigration

internal class PreferenceFlowStore<T>(
    prefs: () -> SharedPreferences,
    private val filter: suspend (T) -> Boolean,
    private val update: suspend PrefsScope.(old: T) -> T
) : DataMigration<T> {

    /**
     * Lazy, so the preferences are opened only when a migration actually runs.
     */
    private val prefsLazy = lazy(prefs)

    override suspend fun migrate(value: T): T = update(PrefsScope(prefsLazy.value), value)

    override suspend fun shouldMigrate(value: T): Boolean = filter(value)

    override suspend fun cleanUp() {
    }
}
