package app.changelog.data

import analytics2.EventLogger
import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import app.sync.SyncApi
import base.functional.Either
import datastore2.DataStore
import x0.d_2

class ChangelogRepositoryImpl(
    private val latestChangelogProvider: ChangelogProvider,
    private val datastore: DataStore,
    private val logger: EventLogger,
) : SyncApi {

    /**
     * Exceptions from the datastore become an error tagged PlatformStorage/Save. The result is
     * passed to log whether it succeeded or failed.
     */
    override suspend fun saveVersionShown(version: String): Either<SpliceError, Unit> = runCatching {
        datastore.save(
            key = VERSION_SHOWN_KEY,
            value = version,
        )
    }.toEither()
        .mapErrorWithMeta(
            module = SpliceError.Module.PlatformStorage,
            reason = SpliceError.Reason.Save,
        )
        .also { it.log(logger) }

    /**
     * Delegates straight to the provider, with no error mapping or logging here.
     */
    override suspend fun fetchItems(): Either<SpliceError, List<ChangelogItemEntity>> =
        latestChangelogProvider.loadLatest()

    /**
     * Load failures are mapped and logged the same way as saveVersionShown.
     */
    override suspend fun loadVersionShown(): Either<SpliceError, String?> = runCatching {
        datastore.load(
            key = VERSION_SHOWN_KEY,
        )
    }.toEither()
        .mapErrorWithMeta(
            module = SpliceError.Module.PlatformStorage,
            reason = SpliceError.Reason.Save,
        )
        .also { it.log(logger) }

    private companion object {
        /**
         * Saving and loading share this single key.
         */
        val VERSION_SHOWN_KEY = d_2.a_2<String>("CHANGELOG_VERSION_SHOWN_KEY")
    }
}
