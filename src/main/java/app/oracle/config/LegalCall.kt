/*
 * Sends the terms-of-service and privacy-notice texts to the backend together in one legal
 * request, and reduces the network result to an Either of Failure or Unit.
 */
package app.oracle.config

import app.model.Failure
import app.oracle.api.OracleClient
import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.OracleService
import network.Result

internal suspend fun OracleClient.legalCall(
    tos: String,
    privacyNotice: String,
): Either<Failure, Unit> {
    // The body holds the privacy policy first, then the terms of service. Any response payload is
    // dropped on success. An HTTP error keeps its status code, plus the body's optional error code
    // and message. No connection and timeout both become Connectivity.
    return when (val result = repository.legal(
        body = OracleService.Users.LegalRequest(
            OracleService.Users.LegalRequest.PrivacyPolicy(privacyNotice),
            OracleService.Users.LegalRequest.TermsOfService(tos)
        )
    )) {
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
