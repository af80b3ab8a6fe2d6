/*
 * Lists the backend calls behind the settings client: setup, legal consents, purchase
 * verification, experiments, forced segments, gift codes, logout, user deletion and reset.
 */
package app.oracle.api

import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import network.Result

/**
 * Suspending backend calls; each reports failure as a NetworkError carrying an ErrorResponse in
 * the Result instead of a response.
 */
interface OracleRemoteService {
    suspend fun setup(): Result<OracleService.OracleResponse, ErrorResponse>

    /**
     * Apart from verify and fetchBrimeDexExperiments, each call returns an OracleResponse, the
     * same type that setup returns.
     */
    suspend fun privacyNotice(body: OracleService.Users.PrivacyNoticeRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun verify(request: OracleService.Purchases.VerifyPurchasesRequest): Result<OracleService.Purchases.VerifyPurchasesResponse, ErrorResponse>

    suspend fun termsOfService(body: OracleService.Users.TermsOfServiceRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun legal(body: OracleService.Users.LegalRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun fetchBrimeDexExperiments(): Result<List<OracleService.BrimeDex.Experiment>, ErrorResponse>

    suspend fun logout(): Result<OracleService.OracleResponse, ErrorResponse>

    /**
     * The segments argument maps each segment key to an Int value.
     */
    suspend fun forcedSegment(segments: Map<String, Int>): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun redeemGiftCode(request: OracleService.Users.GiftCodeRedemptionRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun deleteUser(): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun reset(): Result<OracleService.OracleResponse, ErrorResponse>
}
