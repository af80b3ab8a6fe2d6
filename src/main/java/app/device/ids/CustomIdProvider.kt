package app.device.ids

import com.dormevan.concierge.domain.entities.Id

/**
 * Custom id provider interface.
 */
fun interface CustomIdProvider {

    /**
     * Fetches custom ids.
     *
     * @return [Set] of [Id.CustomId].
     */
    suspend fun fetchCustomIds(): Set<Id.CustomId>
}
