/*
 * Wraps each remote music API call so that every outcome becomes an Either of MusicError or the
 * decoded body. Each public method runs its request through eitherEclipsCall, which sorts thrown
 * exceptions, unsuccessful HTTP responses and empty bodies into NetworkError values. toMusicError
 * then maps those to MusicError cases using the server's error code. logErrorResult reports any
 * failure with the call's arguments and passes the result through unchanged.
 */
package eclips.data.api

import analytics2.EventLogger
import app.editor.telemetry.ErrorCategory
import app.timeline.ResultLogging
import base.functional.Either
import base.functional.getOrNull
import base.functional.suspendEither
import com.dormevan.base.networking.NetworkError
import com.dormevan.splice.data.music.entities.EclipsApiError
import com.dormevan.splice.data.music.entities.EclipsApiSearchResults
import com.dormevan.splice.data.music.entities.EclipsApiTrackSignedUrl
import com.dormevan.splice.data.music.entities.EclipsApiTracksMetadata
import com.dormevan.splice.data.music.entities.EclipsCollectionApiEntity
import com.dormevan.splice.data.music.entities.EclipsCollectionDetailsApiEntity
import com.dormevan.splice.data.music.entities.EclipsRefreshTracksMetadataBody
import com.dormevan.splice.data.music.entities.EclipsTrackFormatApiEntity
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import music.data.MusicError
import music.remote.EclipsApi
import music.remote.EclipsBaseUrl
import music.remote.EclipsDataSource
import retrofit2.Response

class EclipsDataSourceImpl(
    eclipsApi: EclipsApi,
    private val errorLogger: EventLogger
) : EclipsDataSource {

    /**
     * The injected API, or one for the eclips.base.url system property when it is set (see
     * [EclipsBaseUrl]).
     */
    private val eclipsApi: EclipsApi = EclipsBaseUrl.api(eclipsApi)

    /**
     * There are no request arguments to record, so failures are logged with an empty map.
     */
    override suspend fun getCollections(): Either<MusicError, List<EclipsCollectionApiEntity>> =
        eitherEclipsCall { eclipsApi.getCollections() }
            .logErrorResult(category = ECLIPS_DATA, args = emptyMap())

    /**
     * pageSize may be null and is still put in the logged map, so the logged map always holds all
     * four keys.
     */
    override suspend fun getCollectionDetails(
        collectionId: String,
        collectionHash: String,
        page: Int,
        pageSize: Int?
    ): Either<MusicError, EclipsCollectionDetailsApiEntity> =
        eitherEclipsCall { eclipsApi.getCollectionDetails(collectionId, collectionHash, page, pageSize) }
            .logErrorResult(
                category = ECLIPS_DATA,
                args = mapOf(
                    "collectionId" to collectionId,
                    "collectionHash" to collectionHash,
                    "page" to page,
                    "pageSize" to pageSize
                )
            )

    override suspend fun searchTracks(
        query: String,
        page: Int,
        pageSize: Int?
    ): Either<MusicError, EclipsApiSearchResults> =
        eitherEclipsCall { eclipsApi.searchTracks(query, page, pageSize) }
            .logErrorResult(
                category = ECLIPS_DATA,
                args = mapOf("query" to query, "page" to page, "pageSize" to pageSize)
            )

    /**
     * Metadata is fetched through the refresh endpoint, with the id list sent as the request body
     * rather than as query parameters.
     */
    override suspend fun getTracksMetadata(trackIds: List<String>): Either<MusicError, EclipsApiTracksMetadata> =
        eitherEclipsCall { eclipsApi.refreshTracksMetadata(EclipsRefreshTracksMetadataBody(trackIds)) }
            .logErrorResult(category = ECLIPS_DATA, args = mapOf("tracksIds" to trackIds))

    /**
     * Only the format's value string reaches the API, while the whole format object is what gets
     * logged.
     */
    override suspend fun getTrackSignedUrl(
        trackId: String,
        signature: String,
        format: EclipsTrackFormatApiEntity
    ): Either<MusicError, EclipsApiTrackSignedUrl> =
        eitherEclipsCall { eclipsApi.getTrackSignedUrl(trackId, signature, format.value) }
            .logErrorResult(
                category = ECLIPS_DATA,
                args = mapOf(
                    "trackId" to trackId,
                    "signature" to signature,
                    "format" to format
                )
            )

    /**
     * Runs the given API call and converts any failure (thrown exception, unsuccessful response or
     * missing body) into a [MusicError].
     */
    private suspend inline fun <reified T : Any> eitherEclipsCall(
        crossinline call: suspend () -> Response<T>
    ): Either<MusicError, T> {
        // SocketTimeoutException is itself an IOException, so it must be tested first or timeouts
        // would be reported as plain IOError. An exception that is none of the three listed types
        // becomes Unknown.
        val networkResult: Either<NetworkError<EclipsApiError>, T> = when (val result = suspendEither { call() }) {
            is Either.Error -> Either.Error(
                when (val throwable = result.error) {
                    is SocketTimeoutException -> NetworkError.Timeout<EclipsApiError>(throwable)
                    is IOException -> NetworkError.IOError<EclipsApiError>(throwable)
                    is JsonDataException -> NetworkError.JsonParsingError<EclipsApiError>(throwable)
                    else -> NetworkError.Unknown<EclipsApiError>(throwable)
                }
            )

            is Either.Success -> {
                val response = result.value
                // A 2xx status alone is not enough for success: a null body is only accepted when
                // the call's declared type is Unit.
                if (response.isSuccessful) {
                    val body = response.body()
                    when {
                        body != null -> Either.Success(body)

                        // Endpoints without a body are only valid when Unit is expected.
                        T::class == Unit::class -> Either.Success(Unit as T)

                        else -> Either.Error(
                            NetworkError.Unknown<EclipsApiError>(Throwable("Response is success, but body is null."))
                        )
                    }
                } else {
                    // The error body is parsed on a best-effort basis: a malformed body yields null.
                    val errorBody = response.errorBody()
                    // apiError stays null when there is no error body or the body fails to parse.
                    // In both cases the status code is still reported.
                    var apiError: EclipsApiError? = null
                    if (errorBody != null) {
                        val parsedError: Either<Throwable, EclipsApiError?> = try {
                            // Reading the body with string() consumes it, so this is the only
                            // place it can be read. Any exception from reading or from the adapter
                            // is caught and turned into a null apiError.
                            Either.Success(EclipsBaseUrl.moshi.adapter(EclipsApiError::class.java).fromJson(errorBody.string()))
                        } catch (e: Throwable) {
                            Either.Error(e)
                        }
                        apiError = parsedError.getOrNull()
                    }
                    Either.Error(NetworkError.HttpError<EclipsApiError>(response.code(), apiError))
                }
            }
        }

        // Both failure paths meet here, so every NetworkError is converted to a MusicError in one
        // place.
        return when (networkResult) {
            is Either.Error -> Either.Error(toMusicError(networkResult.error))
            is Either.Success -> Either.Success(networkResult.value)
        }
    }

    /**
     * Only HTTP errors carry a server error body, so every other kind is wrapped whole as
     * NetworkingError.
     */
    private fun toMusicError(error: NetworkError<EclipsApiError>): MusicError {
        if (error !is NetworkError.HttpError) {
            return MusicError.NetworkingError(error)
        }

        val apiError: EclipsApiError? = error.body
        // A null apiError also falls to the else branch. For example, a 503 with an unparsable
        // body gives HttpError(503, null).
        return when (apiError?.errorCode) {
            11000 -> MusicError.CollectionNotFound

            11020 -> MusicError.TrackNotFound

            11010 -> MusicError.InconsistentTrackSearch

            10000 -> MusicError.InvalidSignature

            // This code is only usable with a newHash. Without one, the response counts as badly
            // formatted instead of falling through to the generic HttpError.
            11001 -> when (val newHash = apiError.newHash) {
                null -> MusicError.BadlyFormattedError
                else -> MusicError.InconsistentCollectionHash(newHash)
            }

            // Likewise, this code yields BadlyFormattedError unless the body includes
            // validationErrors.
            100 -> when (val validationErrors = apiError.validationErrors) {
                null -> MusicError.BadlyFormattedError
                else -> MusicError.ValidationError(validationErrors)
            }

            else -> MusicError.HttpError(error.code, apiError?.message)
        }
    }

    /**
     * Used only for its logging side effect. The receiver is returned as it is, so calls can be
     * chained onto the API result.
     */
    private fun <Value : Any> Either<MusicError, Value>.logErrorResult(
        category: ErrorCategory,
        args: Map<String, Any?>
    ): Either<MusicError, Value> {
        if (this is Either.Error) {
            val error = this.error
            // Inside with(MusicError), extensions declared on the MusicError companion, such as
            // toSpliceError, can be called. This turns the error, the category and the call's
            // arguments into a loggable event.
            val event = with(MusicError) { error.toSpliceError(category, args) }
            ResultLogging.logError(event, errorLogger)
        }
        return this
    }

    companion object {
        /** Eclips failures are logged in the music stage (see EditorStageNames). */
        private const val ECLIPS_DATA: ErrorCategory = 7
    }
}
