package app.music.repository

import com.dormevan.splice.data.music.entities.EclipsCatalogDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDataStoreEntity

/**
 * A functional helper class that encapsulates the logic for upserting an Eclips collection into an existing catalog state.
 * It uses an "Upsert" (Update or Insert) pattern to update an entry in the map or add it if it
 * doesn't exist, returning a modified copy of the global [EclipsCatalogDataStoreEntity].
 *
 * @param collectionEntity The specific collection entity to be put into the catalog.
 */
class CatalogCollectionUpdater(
    private val collectionEntity: EclipsCollectionDataStoreEntity,
) {

    /**
     * Applies the update to the provided catalog.
     *
     * It creates a new map by adding [collectionEntity] using its `identifier` as the key,
     * effectively overwriting any existing entry with the same ID.
     *
     * @param catalog The current [EclipsCatalogDataStoreEntity] to be updated.
     * @return A new [EclipsCatalogDataStoreEntity] containing the merged collections data.
     */
    operator fun invoke(catalog: EclipsCatalogDataStoreEntity): EclipsCatalogDataStoreEntity {
        // Map plus builds a new map and leaves catalog.collections unchanged. An entry with the
        // same identifier is replaced and all other entries are kept. For example, {a, b} plus b'
        // gives {a, b'}.
        return EclipsCatalogDataStoreEntity(
            collections = catalog.collections + (collectionEntity.identifier to collectionEntity),
        )
    }
}
