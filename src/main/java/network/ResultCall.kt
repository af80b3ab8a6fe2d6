package network

import com.dormevan.base.networking.NetworkError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import java.io.InterruptedIOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs one Retrofit call and turns its outcome into a [Result].
 *
 * A 2xx response with a body is a success. Any other status is an HttpError carrying the status
 * and the error body read with [errorAdapter] (null when the body is empty or does not parse).
 * Exceptions map to Timeout, Decoding, NoConnection or Unknown; cancellation is rethrown.
 */
suspend fun <T : Any, E : Any> resultOf(
    errorAdapter: JsonAdapter<E>,
    call: suspend () -> Response<T>,
): Result<T, E> {
    return try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Result.ResultSuccess(body)
        } else {
            val errorBody = try {
                response.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let { errorAdapter.fromJson(it) }
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
            Result.ResultError(NetworkError.HttpError(response.code(), errorBody))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: InterruptedIOException) {
        // SocketTimeoutException is an InterruptedIOException too.
        Result.ResultError(NetworkError.Timeout(e))
    } catch (e: JsonEncodingException) {
        Result.ResultError(NetworkError.JsonParsingError(e))
    } catch (e: JsonDataException) {
        Result.ResultError(NetworkError.JsonParsingError(e))
    } catch (e: IOException) {
        Result.ResultError(NetworkError.IOError(e))
    } catch (e: Exception) {
        Result.ResultError(NetworkError.Unknown(e))
    }
}
