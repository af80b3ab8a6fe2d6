package network

import com.dormevan.base.networking.NetworkError

/**
 * The outcome of one backend call: the decoded body, or the NetworkError that ended the call.
 */
sealed class Result<out T, out E> {
    data class ResultSuccess<out T>(val value: T) : Result<T, Nothing>()
    data class ResultError<out E>(val error: NetworkError<E>) : Result<Nothing, E>()
}
