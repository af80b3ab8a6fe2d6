/*
 * Sends only the terms-of-service text to the backend and reduces the network result to an Either
 * of Failure or Unit.
 */
package app.oracle.config

import app.model.Failure
import app.oracle.api.OracleClient
import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.OracleService
import network.Result

internal suspend fun OracleClient.termsOfServiceCall(
    tos: String,
): Either<Failure, Unit> {
    // The error mapping matches the other calls in this package. An HTTP error keeps its status
    // code and the body's optional error code and message. No connection and timeout both become
    // Connectivity, decoding becomes Parsing, and unknown becomes Unknown.
    return when (val result = repository.termsOfService(body = OracleService.Users.TermsOfServiceRequest(tos))) {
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
