/*
 * Declares the music service's HTTP endpoints as Retrofit suspend functions. Each returns the raw
 * Response, so callers inspect the status and body themselves. Collection details are addressed by
 * an id and a hash. Details and search are paged with an optional page size. A track's signed URL
 * needs a signature and a format.
 */
package music.remote

import com.dormevan.splice.data.music.entities.EclipsApiSearchResults
import com.dormevan.splice.data.music.entities.EclipsApiTrackSignedUrl
import com.dormevan.splice.data.music.entities.EclipsApiTracksMetadata
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity
import com.dormevan.splice.data.music.entities.EclipsRefreshTracksMetadataBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EclipsApi {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the root of the base URL's
     * host and drops any path the base URL carries.
     */
    @GET("/music/collections")
    suspend fun getCollections(): Response<List<EclipsCollectionApiEntity>>

    /**
     * When pageSize is null, Retrofit leaves the page_size parameter out of the URL, and the
     * request carries only page.
     */
    @GET("/music/collections/{collection_id}/{collection_hash}")
    suspend fun getCollectionDetails(
        @Path("collection_id") collectionId: String,
        @Path("collection_hash") collectionHash: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int?
    ): Response<EclipsCollectionDetailsApiEntity>

    @GET("/music/search")
    suspend fun searchTracks(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int?
    ): Response<EclipsApiSearchResults>

    /**
     * POST is used so the track id list travels in the request body rather than the URL.
     */
    @POST("/music/tracks/refresh")
    suspend fun refreshTracksMetadata(
        @Body tracksIds: EclipsRefreshTracksMetadataBody
    ): Response<EclipsApiTracksMetadata>

    /**
     * Here format is a plain string sent as a query parameter, not the typed format entity.
     */
    @GET("/music/tracks/{track_id}")
    suspend fun getTrackSignedUrl(
        @Path("track_id") trackId: String,
        @Query("signature") signature: String,
        @Query("format") format: String
    ): Response<EclipsApiTrackSignedUrl>
}
