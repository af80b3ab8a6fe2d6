package com.dormevan.base.networking

/**
 * A failed network call: an HTTP error with its decoded error body, or the exception that ended it.
 * IOError and JsonParsingError are the kinds of NoConnection and Decoding that the clients raise.
 */
sealed class NetworkError<out E> {
    data class HttpError<out E>(val code: Int, val body: E?) : NetworkError<E>()
    open class NoConnection<out E>(val cause: Throwable) : NetworkError<E>()
    class IOError<out E>(cause: Throwable) : NoConnection<E>(cause)
    open class Decoding<out E>(val cause: Throwable) : NetworkError<E>()
    class JsonParsingError<out E>(cause: Throwable) : Decoding<E>(cause)
    class Timeout<out E>(val cause: Throwable) : NetworkError<E>()
    class Unknown<out E>(val cause: Throwable) : NetworkError<E>()
}
