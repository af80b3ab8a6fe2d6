package app.oracle.api

import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import app.result.Result

/**
 * Suspending backend calls; each reports failure as an ErrorResponse in the Result instead of a
 * response.
 */
interface OracleRemoteService {
    suspend fun setup(): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun acceptPrivacyNotice(request: OracleService.Users.PrivacyNoticeRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun verifyPurchases(request: OracleService.Purchases.VerifyPurchasesRequest): Result<OracleService.Purchases.VerifyPurchasesResponse, ErrorResponse>

    suspend fun acceptTermsOfService(request: OracleService.Users.TermsOfServiceRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun acceptLegal(request: OracleService.Users.LegalRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun fetchExperiments(): Result<List<OracleService.BrimeDex.Experiment>, ErrorResponse>

    suspend fun logout(): Result<OracleService.OracleResponse, ErrorResponse>

    /**
     * Variant values are sent as a String-to-Int map.
     */
    suspend fun sendExperimentAssignments(variants: Map<String, Int>): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun redeemGiftCode(request: OracleService.Users.GiftCodeRedemptionRequest): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun deleteAccount(): Result<OracleService.OracleResponse, ErrorResponse>

    suspend fun reset(): Result<OracleService.OracleResponse, ErrorResponse>
}
