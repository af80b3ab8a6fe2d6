/*
 * Declares suspending lookups of custom ids, either the whole set or one by name, and a
 * non-suspending save of a provider.
 */
package app.concierge.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import app.device.ids.CustomIdProvider
import data.origin.ExternalError

interface CustomIdStore {
    suspend fun listCustomIds(): Set<Id.CustomId>
    suspend fun findCustomId(name: String): Either<ExternalError, Id.CustomId>
    fun save(provider: CustomIdProvider)
}
