package app.music.repository

import app.timeline.toTracksMap
import app.util2.toDataStoreEntity
import base.functional.Either
import com.dormevan.splice.data.music.entities.CoverPlaceholderDataStoreEntity
import com.dormevan.splice.data.music.entities.CoverPlaceholderModelDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCatalogDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDataStoreEntity
import com.dormevan.splice.data.music.entities.GradientPointDataStoreEntity
import music.data.MusicError

/**
 * Maps remote API collections into data store entities, comparing them against
 * the locally stored catalog.
 *
 * @param catalogEntity The current local state of the music catalog data store.
 */
private class CollectionUpdateMapper(
    private val catalogEntity: EclipsCatalogDataStoreEntity,
    private val repository: MusicRepositoryImpl,
) {

    /**
     * Transforms an API entity into a storage entity.
     *
     * If the collection exists locally and its hash hasn't changed, the stored tracks
     * are reused. If the hash differs or the collection is new, the collection details
     * are requested from the repository.
     *
     * @param entity The collection data fetched from the network layer.
     * @return The data store entity, or null if no tracks are available for the collection.
     */
    suspend operator fun invoke(entity: EclipsCollectionApiEntity): EclipsCollectionDataStoreEntity? {
        // Null when the catalog has no collection with this identifier.
        val localCollection: EclipsCollectionDataStoreEntity? =
            catalogEntity.collections[entity.identifier]

        // With no local collection, the remote hash is compared with null. If both are null,
        // tracks is null and the collection is dropped by the elvis below. The elvis also drops a
        // collection when the reused local tracks are null.
        val updatedTracks: Map<String, TrackEclipsDataStoreEntity>? =
            if (entity.collectionHash == localCollection?.collectionHash) {
                //The collection hash matched, thus the local tracks are reused.
                localCollection?.tracks

            } else {
                //The collection hash didn't match or the collection is new: the details
                //of the collection are requested again.
                when(val result = repository.getRemoteCollectionDetails(entity.identifier, entity.collectionHash, 0)) {
                    is Either.Error -> {
                        //If the error is CollectionNotFound there are no tracks available yet,
                        //so no collection is emitted.
                        if(result.error is MusicError.CollectionNotFound){
                            // This null reaches the `?: return null` below, so the collection is
                            // left out of the result entirely.
                            null
                        }else{
                            //For any other error, the collection is kept with an empty map of tracks.
                            emptyMap()
                        }
                    }
                    //The collection details were retrieved successfully.
                    is Either.Success -> result.value.toDataStoreEntity().toTracksMap()
                }
            } ?: return null

        // Every field except tracks comes from the remote entity. Name, cover, placeholder, hidden
        // and tracksCount are therefore refreshed even when the stored tracks are reused. Gradient
        // points keep their remote order.
        return EclipsCollectionDataStoreEntity(
            identifier = entity.identifier,
            collectionHash = entity.collectionHash,
            name = entity.name,
            cover = entity.coverUrl,
            placeholderEntity = CoverPlaceholderDataStoreEntity(
                placeholderType = entity.coverPlaceholder.placeholderType,
                model = CoverPlaceholderModelDataStoreEntity(
                    angle = entity.coverPlaceholder.model.angle,
                    baseColor = entity.coverPlaceholder.model.baseColor,
                    points = entity.coverPlaceholder.model.points.map { GradientPointDataStoreEntity(color = it.color, stop = it.stop) },
                ),
            ),
            hidden = entity.hidden,
            tracksCount = entity.tracksCount,
            tracks = updatedTracks,
        )
    }

}
