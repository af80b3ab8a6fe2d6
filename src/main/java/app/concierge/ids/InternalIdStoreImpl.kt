/*
 * Gives out the system Android id and two stored random UUIDs, each read from its store or, on
 * first use, generated and written there under the instance lock. The status, typed-lookup and
 * regenerate calls go through catching, which turns any exception into an INTERNAL_ID warning
 * Error. getInternalIds does not, so a storage failure there reaches the caller as an exception.
 */
package app.concierge.ids

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.DataOrigin
import data.origin.ExternalError
import java.io.File
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The ids the app makes itself: the system's Android id, a persistent id kept in preferences
 * (which Android backup restores on a new install) and one kept in the no-backup dir (which it
 * does not). A persistent id is generated on first use; a reset replaces both with new ones.
 */
class InternalIdStoreImpl(context: Context) : InternalIdStore {
    private val context = context.applicationContext
    private val preferences = this.context.getSharedPreferences("concierge_ids", Context.MODE_PRIVATE)
    private val nonBackupFile = File(this.context.noBackupFilesDir, "concierge_non_backup_id")

    /**
     * Calling this creates any persistent id not yet stored; only a missing Android id is dropped
     * from the set, since androidId can return null.
     */
    override suspend fun getInternalIds(): Set<Id.Predefined.Internal> =
        setOfNotNull(androidId(), backupPersistentId(), nonBackupPersistentId())

    /**
     * Succeeds only if both stored ids can be read or created; the first exception ends the block,
     * so a failing preferences write leaves the file unchecked.
     */
    override suspend fun getInternalStatus(): Either<ExternalError, Unit> = catching {
        backupPersistentId()
        nonBackupPersistentId()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Id.Predefined.Internal> getInternalIdFor(idType: KClass<T>): Either<ExternalError, T> =
        catching {
            // Matches the exact KClass, so a subclass or any other class reaches else and comes
            // back as an Error; each branch yields the type it matched, which the cast relies on.
            when (idType) {
                Id.Predefined.Internal.AndroidId::class -> androidId() ?: throw IllegalStateException("No Android id")
                Id.Predefined.Internal.BackupPersistentId::class -> backupPersistentId()
                Id.Predefined.Internal.NonBackupPersistentId::class -> nonBackupPersistentId()
                else -> throw IllegalArgumentException("Unknown internal id ${idType.simpleName}")
            } as T
        }

    /**
     * Replaces both ids unconditionally, preferences first; if the file write then throws, the new
     * preferences id stays and an Error is returned.
     */
    override suspend fun getInternalState(): Either<ExternalError, Unit> = catching {
        preferences.edit().putString(BACKUP_ID_KEY, UUID.randomUUID().toString()).commit()
        nonBackupFile.writeText(UUID.randomUUID().toString())
    }

    @SuppressLint("HardwareIds")
    private fun androidId(): Id.Predefined.Internal.AndroidId? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.let { Id.Predefined.Internal.AndroidId(it) }

    /**
     * Both persistent getters lock on this instance, so two first calls cannot both generate: the
     * second waits, then reads the id the first stored.
     */
    @Synchronized
    private fun backupPersistentId(): Id.Predefined.Internal.BackupPersistentId {
        val stored = preferences.getString(BACKUP_ID_KEY, null)
        if (stored != null) return Id.Predefined.Internal.BackupPersistentId(stored, DataOrigin.READ_FROM_FILE)
        val created = UUID.randomUUID().toString()
        preferences.edit().putString(BACKUP_ID_KEY, created).commit()
        return Id.Predefined.Internal.BackupPersistentId(created, DataOrigin.JUST_GENERATED)
    }

    @Synchronized
    private fun nonBackupPersistentId(): Id.Predefined.Internal.NonBackupPersistentId {
        if (nonBackupFile.exists()) {
            return Id.Predefined.Internal.NonBackupPersistentId(nonBackupFile.readText(), DataOrigin.READ_FROM_FILE)
        }
        val created = UUID.randomUUID().toString()
        nonBackupFile.writeText(created)
        return Id.Predefined.Internal.NonBackupPersistentId(created, DataOrigin.JUST_GENERATED)
    }

    /**
     * Being inline, the block runs in the caller's context; Exception subclasses become Errors,
     * while other Throwables propagate, and the description is null when the exception has no
     * message.
     */
    private inline fun <V> catching(block: () -> V): Either<ExternalError, V> = try {
        Either.Success(block())
    } catch (e: Exception) {
        Either.Error(
            ExternalError(
                severity = ExternalError.Severity.WARNING,
                category = ExternalError.Category.INTERNAL_ID,
                happenedTimes = 1,
                description = e.message,
                cause = e,
                extra = ExternalError.Extra.ExceptionMessage,
            )
        )
    }

    private companion object {
        const val BACKUP_ID_KEY = "backup_persistent_id"
    }
}
