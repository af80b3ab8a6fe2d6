/*
 * Builds the user-ids section from the id repository and uses the backup persistent id as the app
 * user id; a missing backup id throws.
 */
package app.ramen

import app.log.IdRepository
import base.functional.getOrNull
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo

class UserIdsProvider(
    private val client: IdRepository,
) : suspend () -> PicoAdditionalInfo.UserIds {
    override suspend fun invoke(): PicoAdditionalInfo.UserIds {
        val backupId = client.getInternalPredefinedId(Id.Predefined.Internal.BackupPersistentId::class).getOrNull()!!
        // When names repeat, associate keeps the last value it sees, in set iteration order.
        val allIds = client.getAllIds() + setOf(backupId)
        return PicoAdditionalInfo.UserIds(
            appUserId = backupId.value,
            userIdMap = allIds.associate { it.name to it.value }
        )
    }
}
