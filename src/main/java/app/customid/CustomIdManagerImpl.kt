/*
 * Keeps a set of registered custom-id providers and answers queries by asking each one in turn.
 * save adds providers under the lock. listCustomIds snapshots them, fetches each provider's ids on
 * the IO dispatcher and merges the results into one set. findCustomId searches that merged set by
 * name.
 */
package app.customid

import app.concierge.ids.CustomIdStore
import app.device.ids.CustomIdProvider
import base.functional.Either
import base.functional.getOrNull
import base.functional.suspendEither
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomIdManagerImpl : CustomIdStore {

    /**
     * Guards listeners, since save and the snapshot in listCustomIds may run on different threads.
     */
    private val lock = Any()
    private val listeners: MutableSet<CustomIdProvider> = linkedSetOf()

    override suspend fun listCustomIds(): Set<Id.CustomId> {
        return withContext(Dispatchers.IO) {
            return@withContext synchronized(lock) {
                // Copying under the lock lets the provider calls below run without holding it,
                // while save can keep adding.
                listeners.toSet()
            }.map { callback ->
                suspendEither {
                    callback.fetchCustomIds()
                }
            }.flatMap {
                it.getOrNull().orEmpty()
            }.toSet()
        }
    }


    override suspend fun findCustomId(name: String): Either<ExternalError, Id.CustomId> {
        val result = suspendEither {
            // first throws NoSuchElementException when nothing matches; with ids "a" and "b",
            // asking for "c" yields the WARNING error below.
            listCustomIds().first { it.name == name }
        }
        return when (result) {
            is Either.Error -> Either.Error(
                error = ExternalError(
                    severity = ExternalError.Severity.WARNING,
                    category = ExternalError.Category.CUSTOM_ID,
                    3,
                    description = result.error.message,
                    cause = result.error
                )
            )

            is Either.Success -> result
        }
    }

    override fun save(provider: CustomIdProvider) {
        synchronized(lock) {
            // Adding a provider already in the set leaves one entry, so it is queried once.
            listeners.add(element = provider)
        }
    }
}
