/*
 * Sends every Oracle request through call, which wraps the Retrofit response in a Result and
 * copies the HTTP status onto a decoded error body. setupCall sits on top of call for endpoints
 * that answer with a setup response. It saves the raw body to store.setupValue after each success,
 * so the latest successful call wins. verify and the experiments fetch use call directly and never
 * replace the whole stored setup.
 */
package app.oracle.api

import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import network.Result
import network.resultOf
import org.json.JSONObject
import retrofit2.Response

/**
 * The Retrofit services behind [OracleRemoteService]. Every call that answers with a setup
 * response also stores its raw body, so the client's setup flows follow the newest one; a verify
 * stores its user (with the verified subscriptions) in place of the stored setup's.
 */
internal class OracleRepositoryImpl(
    private val store: OracleSettingsStore,
    private val users: OracleService.Users,
    private val brimeDex: OracleService.BrimeDex,
    private val purchases: OracleService.Purchases,
    private val errorAdapter: JsonAdapter<ErrorResponse> = Moshi.Builder().build().adapter(ErrorResponse::class.java),
    private val userAdapter: JsonAdapter<OracleService.User> = Moshi.Builder().build().adapter(OracleService.User::class.java),
) : OracleRemoteService {

    override suspend fun setup() = setupCall { users.setup() }

    override suspend fun privacyNotice(body: OracleService.Users.PrivacyNoticeRequest) =
        setupCall { users.privacyNotice(body) }

    /**
     * Nothing is written when the call fails or when no setup has been stored yet, so a verify
     * before the first setup leaves the store empty.
     */
    override suspend fun verify(request: OracleService.Purchases.VerifyPurchasesRequest) =
        call { purchases.verify(request) }.also { result ->
            val setup = store.setupValue
            if (result is Result.ResultSuccess && setup != null) {
                // put replaces only the me key of the stored JSON and leaves its other fields as
                // stored. A stored value that is not a JSON object makes the JSONObject
                // constructor throw out of verify.
                store.setupValue = JSONObject(setup).put("me", JSONObject(userAdapter.toJson(result.value.me))).toString()
            }
        }

    override suspend fun termsOfService(body: OracleService.Users.TermsOfServiceRequest) =
        setupCall { users.termsOfService(body) }

    override suspend fun legal(body: OracleService.Users.LegalRequest) = setupCall { users.legal(body) }

    override suspend fun fetchBrimeDexExperiments() = call { brimeDex.experiments() }

    override suspend fun logout() = setupCall { users.logout() }

    override suspend fun forcedSegment(segments: Map<String, Int>) = setupCall { users.forcedSegment(segments) }

    override suspend fun redeemGiftCode(request: OracleService.Users.GiftCodeRedemptionRequest) =
        setupCall { users.redeemGiftCode(request) }

    override suspend fun deleteUser() = setupCall { users.deleteUser() }

    override suspend fun reset() = setupCall { users.reset() }

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T, ErrorResponse> {
        val result = resultOf(errorAdapter, request)
        // The status code is not part of the error body, so it is copied onto it here.
        val error = (result as? Result.ResultError)?.error
        // Only HTTP errors carry a status code, and a null body is left alone.
        if (error is NetworkError.HttpError) {
            error.body?.httpCode = error.code
        }
        return result
    }

    private suspend fun setupCall(
        request: suspend () -> Response<OracleService.OracleResponse>,
    ): Result<OracleService.OracleResponse, ErrorResponse> {
        val result = call(request)
        if (result is Result.ResultSuccess) {
            // A success without a raw body keeps the previous setup, and a failure never changes
            // it.
            result.value.rawBody?.let { store.setupValue = it }
        }
        return result
    }
}
