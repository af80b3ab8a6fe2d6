/*
 * Converts the Eclips API's answers into the entities kept in the local music cache. A collection
 * and its track pages are mapped separately. The collection mapping copies the metadata and
 * carries over the cached pages only when the cached entry's collectionHash equals the new one.
 * Each fetched page becomes a pair of page number and details, ready to be added to that page map.
 * Tracks and cover placeholders are copied field by field through private helpers, so the cache
 * entities hold no API types.
 */
package music.data

import com.dormevan.splice.data.music.entities.CoverPlaceholderApiEntity
import com.dormevan.splice.data.music.entities.CoverPlaceholderDataStoreEntity
import com.dormevan.splice.data.music.entities.CoverPlaceholderModelDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsTrackApiEntity
import com.dormevan.splice.data.music.entities.EclipsTrackDataStoreEntity
import com.dormevan.splice.data.music.entities.GradientPointDataStoreEntity

/**
 * The collection as cached. The pages already cached in [cached] are kept while the collection
 * hash is unchanged; a new hash drops them, so the pages are fetched again.
 */
fun EclipsCollectionApiEntity.toDataStoreEntity(cached: EclipsCollectionDataStoreEntity?): EclipsCollectionDataStoreEntity =
    EclipsCollectionDataStoreEntity(
        identifier = identifier,
        collectionHash = collectionHash,
        name = name,
        coverUrl = coverUrl,
        hidden = hidden,
        tracksCount = tracksCount,
        coverPlaceholder = coverPlaceholder.toDataStoreEntity(),
        collectionDetails = cached
            ?.takeIf { it.collectionHash == collectionHash }
            ?.collectionDetails
            ?: emptyMap(),
    )

/**
 * One fetched page as a cache entry, keyed by its page number.
 */
fun EclipsCollectionDetailsApiEntity.toDataStoreEntity(): Pair<Int, EclipsCollectionDetailsDataStoreEntity> =
    page to EclipsCollectionDetailsDataStoreEntity(
        pageSize = pageSize,
        tracks = tracks.map { it.toDataStoreEntity() },
    )

/**
 * The gradient is rebuilt with its angle and base color, and every point keeps its color and stop
 * in the same order; an empty point list stays empty.
 */
private fun CoverPlaceholderApiEntity.toDataStoreEntity(): CoverPlaceholderDataStoreEntity =
    CoverPlaceholderDataStoreEntity(
        placeholderType = placeholderType,
        model = CoverPlaceholderModelDataStoreEntity(
            angle = model.angle,
            baseColor = model.baseColor,
            points = model.points.map { GradientPointDataStoreEntity(color = it.color, stop = it.stop) },
        ),
    )

/**
 * Each track field is copied unchanged, including the preview, soundwave and signature values, so
 * a cached page holds exactly the track data the API sent.
 */
private fun EclipsTrackApiEntity.toDataStoreEntity(): EclipsTrackDataStoreEntity =
    EclipsTrackDataStoreEntity(
        identifier = identifier,
        title = title,
        artists = artists,
        duration = duration,
        bpm = bpm,
        vocals = vocals,
        previewUrl = previewUrl,
        soundwaveUrl = soundwaveUrl,
        signature = signature,
    )
