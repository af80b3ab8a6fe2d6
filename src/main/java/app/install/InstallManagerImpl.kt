/*
 * Builds install information once, when the object is constructed. It reads stored install times,
 * previous app and bundle versions and an old-user flag, and blocks while it fetches two
 * persistent ids from the config. From these it builds an InstallInfo and an optional
 * InstallEventData. All stored values are read and the event is built before anything is written
 * back, so the event compares the current version against the previous one. The first-install time
 * and the old-user flag are written only when absent, so they keep their first value.
 */
package app.install

import android.content.Context
import app.oracle.api.OracleConfig
import app.storage2.PrefsStore
import app.storage2.PrefsStore.PrefKey
import base.functional.getOrNull
import com.dormevan.concierge.domain.entities.Id.Predefined.Internal.BackupPersistentId
import com.dormevan.concierge.domain.entities.Id.Predefined.Internal.NonBackupPersistentId
import com.dormevan.oracle.install.InstallEventData
import concurrency.StandardDispatchers
import data.origin.DataOrigin
import kotlinx.coroutines.runBlocking
import java.util.Date

internal class InstallManagerImpl(context: Context, config: OracleConfig) : InstallManager {

    companion object {
        private val appVersionKey = PrefKey<String>("appVersionKey")
        private val bundleVersionKey = PrefKey<String>("bundleVersionKey")
        private val firstInstallTimeMillisKey = PrefKey<Long>("firstInstallTimeMillisKey")
        private val lastInstallTimeMillisKey = PrefKey<Long>("lastInstallTimeMillisKey")
        private val isOldUserKey = PrefKey<Boolean>("isOldUserKey")
    }

    override val installInfo: InstallInfo
    override val installEventData: InstallEventData?

    init {
        val prefsStore = PrefsStore(
            name = "INSTALL_MANAGER",
            context = context,
            useCache = false,
            dispatcher = StandardDispatchers.io
        )

        val firstInstallTime = prefsStore.get(firstInstallTimeMillisKey)?.let { Date(it) }
            ?: Date() // if not stored yet, start from now
        val lastInstallTime = prefsStore.get(lastInstallTimeMillisKey)?.let { Date(it) }
            ?: Date()
        val previousAppVersion = prefsStore.get(appVersionKey)
        val previousBundleVersion = prefsStore.get(bundleVersionKey)
        // With no stored flag, isOldUser falls back to config.isDebug. That value is then stored
        // and reused on every later launch.
        val isOldUser = prefsStore.get(isOldUserKey) ?: config.isDebug

        // runBlocking holds the constructing thread until both lookups finish. Either id may be
        // null.
        val persistentIds = runBlocking { fetchPersistentIds(config) }
        val backupPersistentId = persistentIds.first
        val nonBackupPersistentId = persistentIds.second
        // Only the raw value of the non-backup id reaches InstallInfo, and it is null when that id
        // is missing.
        installInfo = InstallInfo(firstInstallTime, lastInstallTime, isOldUser, nonBackupPersistentId?.value)
        val appVersion = AppVersion.name(context)
        installEventData = createInstallEventData(
            backupPersistentId = backupPersistentId,
            nonBackupPersistentId = nonBackupPersistentId,
            isOldUser = isOldUser,
            appVersion = appVersion,
            previousAppVersion = previousAppVersion,
            previousBundleVersion = previousBundleVersion
        )

        // update values for next restart
        if (!prefsStore.contains(firstInstallTimeMillisKey)) {
            prefsStore.put(firstInstallTimeMillisKey, firstInstallTime.time)
        }

        if (!prefsStore.contains(isOldUserKey)) {
            prefsStore.put(isOldUserKey, isOldUser)
        }

        // These writes must stay after createInstallEventData. If they ran earlier,
        // previousAppVersion would already equal appVersion, and an update would look like a plain
        // restart.
        prefsStore.put(appVersionKey, AppVersion.name(context))
        prefsStore.put(bundleVersionKey, AppVersion.code(context).toString())

        // The last install time is written only when an event was produced. When nothing is stored
        // yet, that time is the current time.
        if (installEventData != null) {
            prefsStore.put(lastInstallTimeMillisKey, lastInstallTime.time)
        }
    }

    /**
     * The two ids are fetched one after the other. A failed result becomes null instead of being
     * propagated.
     */
    private suspend fun fetchPersistentIds(config: OracleConfig): Pair<BackupPersistentId?, NonBackupPersistentId?> {
        val backupPersistentId = config.concierge.getInternalPredefinedId(BackupPersistentId::class)
            .getOrNull()
        val nonBackupPersistentId = config.concierge.getInternalPredefinedId(NonBackupPersistentId::class)
            .getOrNull()

        return Pair(backupPersistentId, nonBackupPersistentId)
    }

    /**
     * Generates an [InstallEventData] object, or null when either persistent id is missing, or when
     * both ids were read from file and the app version did not change.
     */
    private fun createInstallEventData(
        backupPersistentId: BackupPersistentId?,
        nonBackupPersistentId: NonBackupPersistentId?,
        isOldUser: Boolean,
        appVersion: String,
        previousAppVersion: String?,
        previousBundleVersion: String?
    ): InstallEventData? {
        if (backupPersistentId == null || nonBackupPersistentId == null) return null

        // For example, if both ids have origin READ_FROM_FILE and the version is unchanged, say
        // "1.2" stored and "1.2" now, no event is made. A change to "1.3", or any other origin for
        // either id, produces one. The bundle version is not compared.
        if (backupPersistentId.creationType == DataOrigin.READ_FROM_FILE
            && nonBackupPersistentId.creationType == DataOrigin.READ_FROM_FILE
            && previousAppVersion == appVersion
        ) return null // the app has already been installed, we don't need to generate this event

        // On a first run with nothing stored, both oldAppVersion and oldBundleVersion are null.
        return InstallEventData(
            installedBeforePico = isOldUser,
            backupPersistentIdStatus = backupPersistentId.creationType,
            nonBackupPersistentIdStatus = nonBackupPersistentId.creationType,
            newAppVersion = appVersion,
            oldAppVersion = previousAppVersion,
            oldBundleVersion = previousBundleVersion
        )
    }
}
