/*
 * Declares user-id operations. Most are suspend calls that return failures as an ExternalError in
 * Either, except getAllIds, which returns a plain set, and setUserAttributes, which is
 * synchronous.
 */
package app.log

import com.dormevan.concierge.domain.entities.Id

import app.device.ids.CustomIdProvider
import data.origin.ExternalError

import base.functional.Either

import kotlin.reflect.KClass

interface IdRepository {

    suspend fun getAllIds(): Set<Id>
    suspend fun fetchCurrentUser(): Either<ExternalError, Unit>
    /**
     * The KClass picks the internal predefined subtype to look up. A Right holding null is
     * allowed.
     */
    suspend fun <T : Id.Predefined.Internal> getInternalPredefinedId(c: KClass<T>): Either<ExternalError, T?>
    suspend fun <T : Id.Predefined.External> getExternalPredefinedId(c: KClass<T>): Either<ExternalError, T?>
    suspend fun resetUserIds(): Either<ExternalError, Unit>
    suspend fun getCustomId(id: String): Either<ExternalError, Id.CustomId>
    fun setUserAttributes(customIdProvider: CustomIdProvider)
}
