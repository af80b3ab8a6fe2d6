package app.changelog.data

import analytics2.EventLogger
import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import app.sync.SyncApi
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import androidx.datastore.preferences.core.stringPreferencesKey
import base.functional.Either
import base.functional.suspendRunCatching
import datastore2.SpliceDataStore

class ChangelogRepositoryImpl(
    private val latestChangelogProvider: ChangelogProvider,
    private val datastore: SpliceDataStore,
    private val logger: EventLogger,
) : SyncApi {

    /**
     * Saves the version shown. Exceptions from the datastore become an error of the platform
     * storage (an error, general stage, file-system domain). The result is passed to log whether
     * it succeeded or failed; only a failure is logged.
     */
    override suspend fun fetchTemplate(token: String): Either<SpliceError, Unit> = suspendRunCatching {
        datastore.save(
            key = VERSION_SHOWN_KEY,
            value = token,
        )
    }
        .mapErrorWithMeta(
            severity = 2,
            category = 1,
            domain = 3,
        )
        .also { ResultLogging.log(it, logger) }

    /**
     * Delegates straight to the provider, with no error mapping or logging here.
     */
    override suspend fun fetchItems(): Either<SpliceError, List<ChangelogItemEntity>> =
        latestChangelogProvider.loadLatest()

    /**
     * Loads the version shown, null when none was saved. Load failures are mapped and logged the
     * same way as fetchTemplate.
     */
    override suspend fun fetchToken(): Either<SpliceError, String?> = suspendRunCatching {
        datastore.load(
            key = VERSION_SHOWN_KEY,
        )
    }
        .mapErrorWithMeta(
            severity = 2,
            category = 1,
            domain = 3,
        )
        .also { ResultLogging.log(it, logger) }

    private companion object {
        /**
         * Saving and loading share this single key.
         */
        val VERSION_SHOWN_KEY = stringPreferencesKey("CHANGELOG_VERSION_SHOWN_KEY")
    }
}
