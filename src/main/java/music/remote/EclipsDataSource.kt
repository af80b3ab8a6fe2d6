/*
 * Mirrors EclipsApi but wraps every result in Either, with MusicError on the left. Callers
 * therefore receive failures as values instead of reading Response status codes.
 */
package music.remote

import base.functional.Either
import com.dormevan.splice.data.music.entities.EclipsApiSearchResults
import com.dormevan.splice.data.music.entities.EclipsApiTrackSignedUrl
import com.dormevan.splice.data.music.entities.EclipsApiTracksMetadata
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity
import com.dormevan.splice.data.music.entities.EclipsTrackFormatApiEntity
import music.data.MusicError

interface EclipsDataSource {
    suspend fun getCollections(): Either<MusicError, List<EclipsCollectionApiEntity>>

    suspend fun getCollectionDetails(
        collectionId: String,
        collectionHash: String,
        page: Int,
        pageSize: Int?
    ): Either<MusicError, EclipsCollectionDetailsApiEntity>

    suspend fun searchTracks(
        query: String,
        page: Int,
        pageSize: Int?
    ): Either<MusicError, EclipsApiSearchResults>

    /**
     * Takes a bare list of ids where EclipsApi expects an EclipsRefreshTracksMetadataBody.
     */
    suspend fun getTracksMetadata(
        trackIds: List<String>
    ): Either<MusicError, EclipsApiTracksMetadata>

    /**
     * Takes format as an EclipsTrackFormatApiEntity, while the API call takes a String.
     */
    suspend fun getTrackSignedUrl(
        trackId: String,
        signature: String,
        format: EclipsTrackFormatApiEntity
    ): Either<MusicError, EclipsApiTrackSignedUrl>
}
