/*
 * Storage contract for audio file entities: a flow of item lists, a lookup by id that can return
 * null, saving many items at once, and deleting by id.
 */
package media.repository

import kotlinx.coroutines.flow.Flow
import music.data.AudioFileRoomEntity

interface MediaItemRepository {
    fun observeItems(): Flow<List<AudioFileRoomEntity>>

    suspend fun findItem(itemId: String): AudioFileRoomEntity?

    suspend fun saveItems(vararg items: AudioFileRoomEntity)

    suspend fun deleteItem(itemId: String)
}
