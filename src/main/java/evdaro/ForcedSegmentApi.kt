/*
 * Contract for submitting a map of string keys to segment indices, returning either the service
 * response or a network error.
 */
package evdaro

import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService

interface ForcedSegmentApi {

    suspend fun forceSegment(
        segments: Map<String, Int>,
    ): Either<NetworkError<ErrorResponse>, OracleService.OracleResponse>
}
