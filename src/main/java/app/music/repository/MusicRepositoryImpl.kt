/*
 * Serves the music catalog by combining a remote catalog service with a DataStore cache of
 * collections and their fetched track pages. Reads go through flows over the cached catalog, which
 * turn read exceptions, an empty catalog and a missing collection into errors. One-shot reads fall
 * back to refreshCatalog and then read the cache once more. refreshCatalog and cacheSongs write
 * the catalog through the updateDataEither and updateDataCatching helpers: the first replaces it
 * from the server, the second merges a new page of tracks into one collection. Search and download
 * URL lookups go straight to the remote source, and every public result passes through mapError.
 */
package app.music.repository

import androidx.datastore.core.DataStore
import app.datastore.updateDataCatching
import app.datastore.updateDataEither
import app.editor.telemetry.ExportFailure
import app.editor.telemetry.SpliceError
import errors.toErrorInfo
import base.functional.Either
import base.functional.asError
import base.functional.asSuccess
import base.functional.flatMap
import base.functional.fold
import base.functional.map
import base.functional.mapLeft
import com.dormevan.splice.data.music.entities.EclipsApiTracksMetadata
import com.dormevan.splice.data.music.entities.EclipsCatalogDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity
import com.dormevan.splice.data.music.entities.EclipsFavoritesDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsRecentlyUsedDataStoreEntity
import com.dormevan.splice.data.music.entities.EclipsTrackApiEntity
import com.dormevan.splice.data.music.entities.EclipsTrackFormatApiEntity
import gradient.Gradient
import gradient.GradientPoint
import music.data.toDataStoreEntity
import music.repository.MusicRepository
import music.model.AudioFormat
import music.model.CoverPlaceholder
import music.model.MusicCollection
import music.model.MusicSearchResults
import music.model.Song
import music.data.MusicError
import music.remote.EclipsDataSource
import java.io.IOException
import java.net.ConnectException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The catalog DataStore holds one map of collections keyed by collection identifier. Each
 * collection keeps its fetched tracks in collectionDetails, a map whose Int keys also decide where
 * the next fetch starts.
 */
class MusicRepositoryImpl(
    private val catalogRemoteSource: EclipsDataSource,
    private val catalogLocalSource: DataStore<EclipsCatalogDataStoreEntity>,
    private val favoritesLocalSource: DataStore<EclipsFavoritesDataStoreEntity>,
    private val recentlyUsedLocalSource: DataStore<EclipsRecentlyUsedDataStoreEntity>,
) : MusicRepository {

    /**
     * These failures are built once, and the same instances are returned on every failure.
     * mapError puts the two IOExceptions in its IOException branch and matches unknownErrorResult
     * in its own MetadataUnavailableFailure branch.
     */
    companion object {
        private val emptyCatalogError = IOException("Catalog was found empty when reading the cache.").asError()
        private val collectionNotFoundError = IOException("Collection was not found in the cache.").asError()
        private val unknownErrorResult = ExportFailure.MetadataUnavailableFailure.asError()
    }

    /**
     * Takes only the first cache emission. Any cache failure, including the empty-catalog error,
     * triggers one refresh and one re-read. If the refresh fails, its throwable is returned; if
     * the re-read fails again, that error is returned with no further retry. Collections come out
     * in the map's value order.
     */
    override suspend fun getCollections(): Either<SpliceError, List<MusicCollection>> =
        getLocalCollectionsFlow()
            .first()
            .fold(
                {
                    // the cache could not be read: refresh it and read it again
                    refreshCatalog()
                        .fold(
                            { catalogError -> catalogError.throwable.asError() },
                            { getLocalCollectionsFlow().first() },
                        )
                },
                { it.asSuccess() },
            )
            .flatMap { collections ->
                collections.values.map { it.toMusicCollection() }.asSuccess()
            }
            .let { mapError(it) }

    /**
     * Goes only to the remote source and never touches the cache. The API collections are
     * converted with the API-entity overload of toMusicCollection.
     */
    override suspend fun getSearchResults(query: String, offset: Int, limit: Int): Either<SpliceError, MusicSearchResults> =
        catalogRemoteSource.searchTracks(query, offset, limit)
            .flatMap { apiEntity ->
                MusicSearchResults(
                    songs = apiEntity.tracks.map {
                        // Same field mapping that getSongs applies to cached tracks: duration and
                        // vocals become durationSec and hasVocals.
                        Song(
                            identifier = it.identifier,
                            title = it.title,
                            artists = it.artists,
                            durationSec = it.duration,
                            bpm = it.bpm,
                            hasVocals = it.vocals,
                            previewUrl = it.previewUrl,
                            soundwaveUrl = it.soundwaveUrl,
                        )
                    },
                    collections = apiEntity.collections.map { it.toMusicCollection() },
                ).asSuccess()
            }
            .mapLeft { it.throwable }
            .let { mapError(it) }

    /**
     * Fetches the next page of tracks for the collection and writes the merged collection back
     * under its identifier. Because Map plus replaces an existing key, the old cached entry is
     * overwritten rather than duplicated. Only success or failure is returned.
     */
    override suspend fun cacheSongs(collectionId: String): Either<SpliceError, Unit> =
        getCollectionWithUpdatedDetails(collectionId)
            .flatMap { musicCollection ->
                catalogLocalSource
                    .updateDataCatching { catalog ->
                        EclipsCatalogDataStoreEntity(
                            collections = catalog.collections + (musicCollection.identifier to musicCollection),
                        )
                    }
            }
            .map { Unit }
            .let { mapError(it) }

    /**
     * Rebuilds the catalog from the server's collection list alone, so a cached collection the
     * server no longer returns is dropped. If two server collections share an identifier,
     * associateBy keeps the last. mapError runs before the result is reduced to Unit.
     */
    override suspend fun refreshCatalog(): Either<SpliceError, Unit> =
        catalogLocalSource
            .updateDataEither { catalog ->
                updateCatalog(catalog)
                    .flatMap { collectionsList ->
                        EclipsCatalogDataStoreEntity(collections = collectionsList.associateBy { it.identifier }).asSuccess()
                    }
                    .mapLeft { it.throwable }
            }
            .let { mapError(it) }
            .map { Unit }

    /**
     * Asks the metadata endpoint about this one track only, then turns the answer into a signed
     * URL for the chosen format. There is no cache lookup.
     */
    override suspend fun getSongDownloadUrl(identifier: String, format: AudioFormat): Either<SpliceError, String> =
        catalogRemoteSource
            .getTracksMetadata(listOf(identifier))
            .mapLeft { it.throwable }
            .flatMap {
                getSignedUrlFromMetadata(it, format)
            }
            .let { mapError(it) }

    /**
     * Emits again each time the cached catalog emits, so collectors see tracks added by
     * cacheSongs. Pages are concatenated in the iteration order of collectionDetails. A collection
     * with no fetched pages yields an empty list, not an error.
     */
    override fun getSongs(collectionId: String): Flow<Either<SpliceError, List<Song>>> =
        getLocalCollectionFlow(collectionId)
            .map { either ->
                either.flatMap {
                    it.collectionDetails.values.flatMap { it.tracks }.map { track ->
                        Song(
                            identifier = track.identifier,
                            title = track.title,
                            artists = track.artists,
                            durationSec = track.duration,
                            bpm = track.bpm,
                            hasVocals = track.vocals,
                            previewUrl = track.previewUrl,
                            soundwaveUrl = track.soundwaveUrl,
                        )
                    }.asSuccess()
                }
            }
            .map { mapError(it) }

    /**
     * The explicit type arguments on map widen each element to the Either type, so catch can emit
     * a Left into the same flow. Once catch emits, the flow completes, and later catalog changes
     * no longer reach that collector.
     */
    private fun getLocalCatalogFlow(): Flow<Either<Throwable, EclipsCatalogDataStoreEntity>> =
        catalogLocalSource.data
            .map<EclipsCatalogDataStoreEntity, Either<Throwable, EclipsCatalogDataStoreEntity>> { it.asSuccess() }
            .catch { emit(it.asError()) }

    /**
     * An empty collections map is turned into an error. This makes getCollections and
     * getCollectionWithUpdatedDetails refresh an empty cache instead of returning nothing.
     */
    private fun getLocalCollectionsFlow(): Flow<Either<Throwable, Map<String, EclipsCollectionDataStoreEntity>>> =
        getLocalCatalogFlow().map { either ->
            either.flatMap { catalog ->
                catalog.collections.takeIf { it.isNotEmpty() }?.asSuccess() ?: emptyCatalogError
            }
        }

    private fun getLocalCollectionFlow(collectionId: String): Flow<Either<Throwable, EclipsCollectionDataStoreEntity>> =
        getLocalCollectionsFlow().map { either ->
            either.flatMap {
                // A missing identifier gives collectionNotFoundError, which mapError treats as an
                // IOException.
                it[collectionId]?.asSuccess() ?: collectionNotFoundError
            }
        }

    /**
     * Loads the cached collection with the same single refresh-and-retry fallback as
     * getCollections, then fetches its next page of tracks. Returns a copy of the collection with
     * that page merged in; nothing is written here, and cacheSongs stores the result.
     */
    private suspend fun getCollectionWithUpdatedDetails(collectionId: String): Either<Throwable, EclipsCollectionDataStoreEntity> {
        val localCollection =
            getLocalCollectionFlow(collectionId)
                .first()
                .fold(
                    {
                        refreshCatalog()
                            .fold(
                                { catalogError -> catalogError.throwable.asError() },
                                { getLocalCollectionFlow(collectionId).first() },
                            )
                    },
                    { it.asSuccess() },
                )

        return localCollection.flatMap { local ->
            val startIndex = local.collectionDetails.keys.lastOrNull()?.plus(1) ?: 0
            // The fetched page is added with Map plus, so a key already present is replaced by the
            // new data. Every other field is copied unchanged from the cached collection,
            // including collectionHash.
            getRemoteCollectionDetails(local.identifier, local.collectionHash, startIndex)
                .flatMap { details ->
                    local.collectionDetails.plus(details.toDataStoreEntity()).asSuccess()
                }
                .flatMap { mergedTracks ->
                    EclipsCollectionDataStoreEntity(
                        identifier = local.identifier,
                        collectionHash = local.collectionHash,
                        name = local.name,
                        coverUrl = local.coverUrl,
                        hidden = local.hidden,
                        tracksCount = local.tracksCount,
                        coverPlaceholder = local.coverPlaceholder,
                        collectionDetails = mergedTracks,
                    ).asSuccess()
                }
                .mapLeft { it.throwable }
        }
    }

    /**
     * Fetches track details starting at startIndex, passing the same fixed 50 on both attempts.
     * Only an InconsistentCollectionHash error triggers the second call; every other error is
     * returned unchanged.
     */
    internal suspend fun getRemoteCollectionDetails(
        identifier: String,
        collectionHash: String,
        startIndex: Int,
    ): Either<MusicError, EclipsCollectionDetailsApiEntity> =
        catalogRemoteSource
            .getCollectionDetails(identifier, collectionHash, startIndex, 50)
            .fold(
                { error ->
                    // the cached hash is outdated: retry once with the hash returned by the server
                    if (error is MusicError.InconsistentCollectionHash) {
                        // The retry's result, success or failure, is returned as is, so a second
                        // hash mismatch ends as an error. The new hash is used for this request
                        // only.
                        catalogRemoteSource.getCollectionDetails(identifier, error.newHash, startIndex, 50)
                    } else {
                        error.asError()
                    }
                },
                { it.asSuccess() },
            )

    /**
     * Each server collection is converted together with the cached entity of the same identifier,
     * or null when none is cached. A failed fetch stays a MusicError for the caller to unwrap.
     */
    private suspend fun updateCatalog(catalog: EclipsCatalogDataStoreEntity): Either<MusicError, List<EclipsCollectionDataStoreEntity>> =
        catalogRemoteSource
            .getCollections()
            .map { apiCollections ->
                apiCollections.map { it.toDataStoreEntity(catalog.collections[it.identifier]) }
            }

    /**
     * Uses only the first track in the metadata. No track gives unknownErrorResult, and so does
     * any entry in the errors list, even when a track is present. Otherwise the track's identifier
     * and signature request a signed URL, and only its url string is kept.
     */
    private suspend fun getSignedUrlFromMetadata(tracksMetadata: EclipsApiTracksMetadata, format: AudioFormat): Either<Throwable, String> {
        val metadata: Either<Throwable, EclipsTrackApiEntity> =
            tracksMetadata.tracks.firstOrNull()?.asSuccess() ?: unknownErrorResult
        return metadata
            .flatMap { apiTrack ->
                if (tracksMetadata.errors.isNotEmpty()) unknownErrorResult else apiTrack.asSuccess()
            }
            .flatMap { apiTrack ->
                catalogRemoteSource
                    .getTrackSignedUrl(
                        apiTrack.identifier,
                        apiTrack.signature,
                        when (format) {
                            // This when is an argument expression without an else branch, so it
                            // must cover every AudioFormat value to compile; a new format needs a
                            // mapping here.
                            AudioFormat.AAC -> EclipsTrackFormatApiEntity.AAC
                            AudioFormat.WAV -> EclipsTrackFormatApiEntity.WAV
                        },
                    )
                    .flatMap { signedUrl ->
                        signedUrl.url.asSuccess()
                    }
                    .mapLeft { it.throwable }
            }
    }

    /**
     * Converts a Throwable into a SpliceError with toErrorInfo, passing a domain chosen by
     * exception type. The first two arguments are the same for every error here.
     */
    private fun <V> mapError(either: Either<Throwable, V>): Either<SpliceError, V> =
        either
            .mapLeft {
                // ConnectException is a subclass of IOException, so its branch must stay above the
                // IOException one; otherwise connection failures would get 3 instead of 2.
                // Anything unmatched gets 1.
                val domain =
                    when (it) {
                        is ConnectException -> 2
                        is IOException -> 3
                        is IllegalStateException,
                        is ExportFailure.MetadataUnavailableFailure,
                        -> 2

                        else -> 1
                    }
                it.toErrorInfo(2, 7, domain)
            }

    /**
     * Only the placeholder type "gradient_linear" yields a LinearGradient, with its angle and
     * points copied in order. Any other type gives Gradient.empty, while baseColor is carried over
     * in both cases.
     */
    private fun EclipsCollectionDataStoreEntity.toMusicCollection(): MusicCollection =
        MusicCollection(
            identifier = this.identifier,
            name = this.name,
            coverUrl = this.coverUrl,
            isHidden = this.hidden,
            songsCount = this.tracksCount,
            coverPlaceholder =
                CoverPlaceholder(
                    baseColor = this.coverPlaceholder.model.baseColor,
                    gradient =
                        when (this.coverPlaceholder.placeholderType) {
                            "gradient_linear" ->
                                Gradient.LinearGradient(
                                    angle = this.coverPlaceholder.model.angle,
                                    points =
                                        this.coverPlaceholder.model.points.map {
                                            GradientPoint(
                                                color = it.color,
                                                stop = it.stop,
                                            )
                                        },
                                )

                            else -> Gradient.empty
                        },
                ),
        )

    /**
     * Same mapping as the cached-entity overload, applied to collections taken straight from
     * search results. A change to one overload needs the same change in the other for both sources
     * to produce matching placeholders.
     */
    private fun EclipsCollectionApiEntity.toMusicCollection(): MusicCollection =
        MusicCollection(
            identifier = this.identifier,
            name = this.name,
            coverUrl = this.coverUrl,
            isHidden = this.hidden,
            songsCount = this.tracksCount,
            coverPlaceholder =
                CoverPlaceholder(
                    baseColor = this.coverPlaceholder.model.baseColor,
                    gradient =
                        when (this.coverPlaceholder.placeholderType) {
                            "gradient_linear" ->
                                Gradient.LinearGradient(
                                    angle = this.coverPlaceholder.model.angle,
                                    points =
                                        this.coverPlaceholder.model.points.map {
                                            GradientPoint(
                                                color = it.color,
                                                stop = it.stop,
                                            )
                                        },
                                )
                            else -> Gradient.empty
                        },
                ),
        )
}
