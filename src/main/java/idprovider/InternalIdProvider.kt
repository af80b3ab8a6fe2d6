/*
 * Produces three kinds of device-local ids on Dispatchers.IO, choosing the branch by the requested
 * class. The android id comes from an injected provider through fetchAndroidId, which turns both a
 * thrown failure and a null result into a critical ExternalError. The backup persistent id reuses
 * that android id with the configured suffix and falls back to the random provider. The non-backup
 * id always comes from the random provider, and any other requested class throws.
 */
package idprovider

import app.device.ids.InternalIdFetcher
import base.functional.Either
import base.functional.asError
import base.functional.asSuccess
import base.functional.flatMap
import base.functional.map
import base.functional.mapError
import base.functional.safeCatch
import com.dormevan.concierge.domain.entities.Id
import data.origin.DataOrigin
import data.origin.ExternalError
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InternalIdProviderImpl(
    private val suffix: String,
    private val androidIdProvider: () -> String?,
    private val randomIdProvider: () -> String,
) : InternalIdFetcher {

    /**
     * The casts to T hold because each branch builds exactly the id type whose class matched.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Id.Predefined.Internal> provideId(kclass: KClass<T>): Either<ExternalError, T> = withContext(Dispatchers.IO) {
        when (kclass) {
            Id.Predefined.Internal.AndroidId::class -> fetchAndroidId() as Either<ExternalError, T>
            Id.Predefined.Internal.BackupPersistentId::class -> {
                // Example: android id abc and suffix bk give abc_bk. If fetching fails, its error
                // is dropped and the random provider is used instead, so this kind fails only when
                // the random provider itself fails.
                val androidId = fetchAndroidId()

                // Derived from the android id when available, otherwise a random id is used.
                if (androidId is Either.Success) {
                    (
                        Id.Predefined.Internal.BackupPersistentId(
                            "${androidId.value.value}_$suffix",
                            DataOrigin.JUST_GENERATED
                        ) as T
                        ).asSuccess()
                } else {
                    // The random value is read inside safeCatch, so a failing random provider ends
                    // up as the cause of an ExternalError rather than escaping the coroutine.
                    safeCatch {
                        Id.Predefined.Internal.BackupPersistentId(
                            randomIdProvider(),
                            DataOrigin.JUST_GENERATED
                        )
                    }.mapError {
                        ExternalError(
                            severity = ExternalError.Severity.CRITICAL,
                            category = ExternalError.Category.INTERNAL_ID,
                            happenedTimes = 4,
                            description = "Unable to retrieve the random id for the backup persistent id.",
                            cause = it
                        )
                    }.map {
                        it as T
                    }
                }
            }
            // Unlike the backup id, this kind never consults the android id.
            Id.Predefined.Internal.NonBackupPersistentId::class -> {
                safeCatch {
                    Id.Predefined.Internal.NonBackupPersistentId(
                        randomIdProvider(),
                        DataOrigin.JUST_GENERATED
                    )
                }.mapError {
                    ExternalError(
                        severity = ExternalError.Severity.CRITICAL,
                        category = ExternalError.Category.INTERNAL_ID,
                        happenedTimes = 4,
                        description = "Unable to retrieve the random id for the non backup persistent id.",
                        cause = it
                    )
                }.map {
                    it as T
                }
            }
            else -> error("Unknown internal id: ${kclass.java.name}")
        }
    }

    /**
     * Two checks run in order: mapError converts an exception from the provider, then flatMap
     * rejects a null value. Both give the same description, so the message alone does not tell
     * them apart.
     */
    private fun fetchAndroidId(): Either<ExternalError, Id.Predefined.Internal.AndroidId> {
        return safeCatch {
            androidIdProvider()
        }.mapError {
            ExternalError(
                severity = ExternalError.Severity.CRITICAL,
                category = ExternalError.Category.INTERNAL_ID,
                happenedTimes = 4,
                description = "Unable to retrieve the android id.",
                cause = it
            )
        }.flatMap {
            // A null has no thrown cause, so a fresh Throwable carrying the description is
            // attached as the cause.
            if (it == null) {
                ExternalError(
                    severity = ExternalError.Severity.CRITICAL,
                    category = ExternalError.Category.INTERNAL_ID,
                    happenedTimes = 4,
                    description = "Unable to retrieve the android id.",
                    cause = Throwable("Unable to retrieve the android id.")
                ).asError()
            } else {
                Id.Predefined.Internal.AndroidId(it).asSuccess()
            }
        }
    }
}
