/*
 * Posts an event packet to the stored base URL and reduces the outcome to an Either of a network
 * error or Unit. Thrown exceptions are classified by type. A successful Response yields Unit
 * whether or not a body came back, and any other status becomes an HTTP error carrying the code.
 */
package app.ralvolix.network

import base.functional.Either
import base.functional.asError
import base.functional.asSuccess
import base.functional.flatMap
import base.functional.getOrNull
import base.functional.mapLeft
import base.functional.runCatching
import base.functional.suspendEither
import com.dormevan.base.networking.NetworkError
import com.dormevan.ralvolix.domain.network.entities.NetworkPacket
import com.squareup.moshi.JsonDataException
import json.JsonAdapters
import ralvolix.network.NetworkPacketSender
import ralvolix.network2.RalvoLixApiService
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

internal class NetworkInterfaceImpl(
    private val baseUrl: String,
    private val client: RalvoLixApiService
) : NetworkPacketSender {

    override suspend fun send(packet: NetworkPacket): Either<NetworkError<Unit>, Unit> {
        // Exceptions from postEvents are mapped first; the timeout branch sits above the
        // IOException branch because SocketTimeoutException is an IOException.
        return suspendEither { client.postEvents(baseUrl, packet) }
            .mapLeft<Throwable, Response<Unit>, NetworkError<Unit>> { throwable ->
                when (throwable) {
                    is SocketTimeoutException -> NetworkError.Timeout(throwable)
                    is IOException -> NetworkError.IOError(throwable)
                    is JsonDataException -> NetworkError.JsonParsingError(throwable)
                    else -> NetworkError.Unknown(throwable)
                }
            }
            .flatMap<NetworkError<Unit>, Response<Unit>, Unit> { response ->
                when {
                    response.isSuccessful -> {
                        val body = response.body()
                        // A 2xx reply with a null body, such as a 204, still succeeds with Unit
                        // because the following check compares Unit with itself.
                        if (body != null) {
                            body.asSuccess()
                        } else if (Unit::class == Unit::class) {
                            // No way to differentiate null vs Unit response bodies because of type erasure
                            @Suppress("UNCHECKED_CAST")
                            Unit.asSuccess()
                        } else {
                            Either.Error(NetworkError.Unknown(Throwable("Response is success, but body is null.")))
                        }
                    }
                    else -> response.errorBody()?.runCatching {
                        // The error body is read through Moshi's adapter for Unit. If it is absent
                        // or the read fails, null is passed, so a 404 still yields HttpError(404,
                        // null).
                        JsonAdapters.moshi
                            .adapter(Unit::class.java)
                            .fromJson(this.string())
                    }?.getOrNull().let { NetworkError.HttpError(response.code(), it).asError() }
                }
            }
    }
}
