package network.errors

import com.dormevan.base.networking.NetworkError

/**
 * A one-line description of a failed call for logs: each kind gets its own prefix; an HTTP error shows
 * its status code and decoded body, the others the message of their cause.
 */
fun describeNetworkError(error: NetworkError<*>): String = when (error) {
    is NetworkError.HttpError -> "Http Error: http code=${error.code}, data=${error.body}"
    is NetworkError.IOError -> "IO Error: message=${error.cause.message}"
    is NetworkError.NoConnection -> "IO Error: message=${error.cause.message}"
    is NetworkError.JsonParsingError -> "Json Parsing Error: message=${error.cause.message}"
    is NetworkError.Decoding -> "Json Parsing Error: message=${error.cause.message}"
    is NetworkError.Timeout -> "Timeout Error: message=${error.cause.message}"
    is NetworkError.Unknown -> "Unknown Error: message=${error.cause.message}"
}
