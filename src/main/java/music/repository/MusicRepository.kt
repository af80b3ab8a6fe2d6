package music.repository

import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.AudioFormat
import music.model.MusicCollection
import music.model.MusicSearchResults
import music.model.Song

/**
 * The music catalog: collections and their songs, cached locally and refreshed from the Eclips
 * API.
 */
interface MusicRepository {
    suspend fun getCollections(): Either<SpliceError, List<MusicCollection>>

    suspend fun getSearchResults(query: String, offset: Int, limit: Int): Either<SpliceError, MusicSearchResults>

    /**
     * Fetches the next page of the collection's songs into the cache.
     */
    suspend fun cacheSongs(collectionId: String): Either<SpliceError, Unit>

    suspend fun refreshCatalog(): Either<SpliceError, Unit>

    suspend fun getSongDownloadUrl(identifier: String, format: AudioFormat): Either<SpliceError, String>

    fun getSongs(collectionId: String): Flow<Either<SpliceError, List<Song>>>
}
