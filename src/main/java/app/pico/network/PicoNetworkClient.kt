/*
 * Uploads an event packet through the API service and turns the outcome into an Either holding
 * either a typed network error or the decoded success body. The call runs inside suspendEither, so
 * a thrown exception lands on the error side and is classified by its type. A returned Response is
 * then checked: successful replies yield their body, and any other status becomes an HTTP error
 * carrying the status code and, when decodable, the parsed error body.
 */
package app.pico.network

import base.functional.Either
import base.functional.asError
import base.functional.asSuccess
import base.functional.flatMap
import base.functional.getOrNull
import base.functional.mapLeft
import base.functional.runCatching
import base.functional.suspendEither
import com.dormevan.base.networking.NetworkError
import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.squareup.moshi.JsonDataException
import json.JsonAdapters
import uploader.network.PicoApiService
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

internal class PicoNetworkInterfaceImpl(private val api: PicoApiService) : PicoNetworkInterface {
    override suspend fun send(packet: PicoNetworkPacket): Either<NetworkError<PicoNetworkInterface.ErrorResponse>, PicoNetworkInterface.SuccessResponse> {
        // Exceptions are mapped before the response is examined; SocketTimeoutException extends
        // IOException, so its branch must stay above the IOException one or timeouts would be
        // reported as plain I/O errors.
        return suspendEither { api.uploadEvents(packet) }
            .mapLeft<Throwable, Response<PicoNetworkInterface.SuccessResponse>, NetworkError<PicoNetworkInterface.ErrorResponse>> { throwable ->
                when (throwable) {
                    is SocketTimeoutException -> NetworkError.Timeout(throwable)
                    is IOException -> NetworkError.IOError(throwable)
                    is JsonDataException -> NetworkError.JsonParsingError(throwable)
                    else -> NetworkError.Unknown(throwable)
                }
            }
            .flatMap<NetworkError<PicoNetworkInterface.ErrorResponse>, Response<PicoNetworkInterface.SuccessResponse>, PicoNetworkInterface.SuccessResponse> { response ->
                when {
                    // Retrofit treats codes 200 to 299 as successful, so a 204 with no content
                    // also enters this branch.
                    response.isSuccessful -> {
                        val body = response.body()
                        // A non-null body is returned as is. A null body succeeds only when the
                        // success type is Unit; otherwise it becomes the Unknown error below.
                        if (body != null) {
                            body.asSuccess()
                        } else if (PicoNetworkInterface.SuccessResponse::class == Unit::class) {
                            // No way to differentiate null vs Unit response bodies because of type erasure
                            @Suppress("UNCHECKED_CAST")
                            (Unit as PicoNetworkInterface.SuccessResponse).asSuccess()
                        } else {
                            Either.Error(NetworkError.Unknown(Throwable("Response is success, but body is null.")))
                        }
                    }
                    else -> response.errorBody()?.runCatching {
                        JsonAdapters.moshi
                            .adapter(PicoNetworkInterface.ErrorResponse::class.java)
                            .fromJson(this.string())
                    }?.getOrNull().let { NetworkError.HttpError(response.code(), it).asError() }
                }
            }
    }
}
