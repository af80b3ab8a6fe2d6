/*
 * Runs the repository setup request and reduces its network result to an Either of Failure or
 * Unit.
 */
package app.oracle.config

import app.model.Failure
import app.oracle.api.OracleClient
import base.functional.Either
import com.dormevan.base.networking.NetworkError
import network.Result

internal suspend fun OracleClient.repositoryFetch(): Either<Failure, Unit> {
    // Any successful payload is dropped. An HTTP error keeps its status code and optional error
    // details. No connection and timeout both map to Connectivity, and decoding maps to Parsing.
    return when (val result = repository.setup()) {
        is Result.ResultError -> Either.Error(
            when (val error = result.error) {
                is NetworkError.HttpError -> Failure.ServerError(
                    error.code,
                    error.body?.errorCode,
                    error.body?.message
                )
                is NetworkError.NoConnection -> Failure.Connectivity
                is NetworkError.Decoding -> Failure.Parsing
                is NetworkError.Timeout -> Failure.Connectivity
                is NetworkError.Unknown -> Failure.Unknown
            }
        )
        is Result.ResultSuccess -> Either.Success(Unit)
    }
}
