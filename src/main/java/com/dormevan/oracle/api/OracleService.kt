/*
 * Declares the Retrofit endpoints the app calls and the Moshi types for their JSON bodies. Each
 * Users call answers with Response<OracleResponse>, so every user action returns the full setup
 * state rather than a call-specific result. Purchases answers with its own response type, and
 * BrimeDex with a bare list. Because each method returns Retrofit's Response, a non-2xx status
 * does not throw; callers read the status and body from it.
 */
package com.dormevan.oracle.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The Oracle backend: settings, users and legal documents.
 *
 * Users, BrimeDex and Purchases are the Retrofit interfaces; the other nested types are the bodies
 * they send and receive. Each @JsonClass type is read and written by the OracleService_*JsonAdapter
 * next to this file, so its constructor parameters follow that adapter's order. Paths are relative,
 * so they resolve against the whole base URL.
 */
interface OracleService {

    /**
     * The setup response. Every part has a default, so a partial body still parses. rawBody is
     * filled by OracleResponseConverter with the text the response was read from.
     */
    @JsonClass(generateAdapter = true)
    data class OracleResponse(
        @Json(name = "settings") val settings: Settings = Settings(),
        @Json(name = "me") val me: User = User(),
        @Json(name = "products") val products: Products = Products(),
        @Json(name = "force_updater") val forceUpdater: ForceUpdater = ForceUpdater(),
        @Json(name = "legal_notifications") val legalNotifications: LegalNotifications = LegalNotifications(),
        var rawBody: String? = null
    )

    /**
     * Keys wrapped in double underscores are read like the plain ones; the underscores are only
     * part of the JSON name. A missing value becomes "", false or 0, so it can't be told apart
     * from one the server sent explicitly.
     */
    @JsonClass(generateAdapter = true)
    data class Settings(
        @Json(name = "__terms_of_service_url__") val tosUrl: String = "",
        @Json(name = "__privacy_notice_url__") val privacyUrl: String = "",
        @Json(name = "__terms_of_service_version__") val tosVersion: String = "",
        @Json(name = "__privacy_notice_version__") val privacyVersion: String = "",
        @Json(name = "__terms_of_service_effective_date__") val tosEffectiveDate: String = "",
        @Json(name = "__is_free__") val isFreeUser: Boolean = false,
        @Json(name = "__is_baseline__") val isBaselineUser: Boolean = false,
        /** Experiment id to segment index. */
        @Json(name = "__experiments__") val experiments: Map<String, Int> = emptyMap(),
        @Json(name = "privacy_request_email") val privacyRequestEmail: String = "",
        @Json(name = "privacy_request_email_cc") val privacyRequestEmailCC: String = "",
        @Json(name = "skip_paywall") val skipPaywall: Boolean = false,
        @Json(name = "review_soft_trigger_factor") val softReviewTriggersFactor: Int = 0,
        @Json(name = "review_hard_trigger_factor") val hardReviewTriggersFactor: Int = 0,
        @Json(name = "review_max_requests_per_version") val maxReviewRequestsPerVersion: Int = 0,
        @Json(name = "review_min_time_between_requests") val minTimeBetweenReviewRequests: Int = 0,
        @Json(name = "review_first_soft_trigger_factor_divider") val firstSoftReviewTriggersFactorDivider: Int = 0,
        @Json(name = "review_min_time_after_accepted_review_request") val minTimeAfterAcceptedReviewRequest: Int = 0,
        @Json(name = "__encryption_algorithm__") val encryptionAlgorithm: String = "",
        @Json(name = "__encryption_key_id__") val encryptionKeyId: String = "",
        @Json(name = "__encryption_public_key__") val encryptionPublicKey: String = ""
    )

    /**
     * The nested objects default to fresh instances, so privacyNotice and termsOfService are never
     * null. An explicit JSON null for one of these non-null fields is rejected by the generated
     * adapter instead of falling back to the default.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "unique_id") val id: String = "",
        @Json(name = "active_subscriptions_ids") val activeSubscriptionsIds: List<String> = emptyList(),
        @Json(name = "is_spooner") val isSpooner: Boolean = false,
        @Json(name = "privacy_notice") val privacyNotice: PrivacyNotice = PrivacyNotice(),
        @Json(name = "terms_of_service") val termsOfService: TermsOfService = TermsOfService()
    ) {
        /** lastAcknowledgedVersion is null until the user acknowledged a version. */
        @JsonClass(generateAdapter = true)
        data class PrivacyNotice(
            @Json(name = "last_acknowledged_version") val lastAcknowledgedVersion: String? = null,
            @Json(name = "is_at_least_16") val isAtLeast16: IsAtLeast16 = IsAtLeast16.UNKNOWN,
            @Json(name = "required_consents") val requiredConsents: List<Consent> = emptyList()
        ) {
            enum class IsAtLeast16 {
                @Json(name = "unknown") UNKNOWN,
                @Json(name = "yes") YES,
                @Json(name = "no") NO
            }

            /** No consent kind is named by the app, so only an empty list parses. */
            enum class Consent
        }

        /** lastAcceptedVersion is null until the user accepted a version. */
        @JsonClass(generateAdapter = true)
        data class TermsOfService(
            @Json(name = "last_accepted_version") val lastAcceptedVersion: String? = null
        )
    }

    /**
     * Each list defaults to empty on its own, so a body with only subscriptions leaves the other
     * two empty.
     */
    @JsonClass(generateAdapter = true)
    data class Products(
        @Json(name = "consumables") val consumables: List<Product> = emptyList(),
        @Json(name = "non_consumables") val nonConsumables: List<Product> = emptyList(),
        @Json(name = "subscriptions") val subscriptions: List<Product> = emptyList()
    )

    /**
     * id has no default, so an entry without product_id fails the parse, and with it the whole
     * response; features alone may be left out.
     */
    @JsonClass(generateAdapter = true)
    data class Product(
        @Json(name = "product_id") val id: String,
        @Json(name = "features") val features: List<String> = emptyList()
    )

    /**
     * A response without force_updater yields DO_NOTHING, an empty suggested version and a
     * frequency of 0.0.
     */
    @JsonClass(generateAdapter = true)
    data class ForceUpdater(
        @Json(name = "suggested_build_version") val suggestedVersion: String = "",
        @Json(name = "suggested_update_frequency") val suggestedUpdateAlertFrequency: Double = 0.0,
        @Json(name = "action") val action: Action = Action.DO_NOTHING
    ) {
        /**
         * The JSON values are snake_case, for example "force_update" maps to FORCE_UPDATE.
         */
        enum class Action {
            @Json(name = "do_nothing") DO_NOTHING,
            @Json(name = "suggest_update") SUGGEST_UPDATE,
            @Json(name = "force_update") FORCE_UPDATE
        }
    }

    /** True when the user has to be told that the document changed. */
    @JsonClass(generateAdapter = true)
    data class LegalNotifications(
        @Json(name = "to_notify_privacy_policy") val toNotifyPrivacyPolicy: Boolean = false,
        @Json(name = "to_notify_terms_of_service") val toNotifyTermsOfService: Boolean = false
    )

    /**
     * The current user, named by the id headers OracleRetrofit adds to every request.
     */
    interface Users {
        /**
         * Reads the current state without changing it; the other Users calls return this same
         * shape after their change.
         */
        @GET("users/me/setup")
        suspend fun setup(): Response<OracleResponse>

        /**
         * Sends one version string as {"version": ...}, and the reply is the setup state after the
         * update.
         */
        @POST("users/me/privacy_notice")
        suspend fun privacyNotice(@Body body: PrivacyNoticeRequest): Response<OracleResponse>

        /**
         * Same body shape as privacyNotice, applied to the terms document.
         */
        @POST("users/me/terms_of_service")
        suspend fun termsOfService(@Body body: TermsOfServiceRequest): Response<OracleResponse>

        /** Accepts both documents in one request. */
        @POST("users/me/legal")
        suspend fun legal(@Body body: LegalRequest): Response<OracleResponse>

        /**
         * POST with no body, still answered with the setup shape.
         */
        @POST("users/me/logout")
        suspend fun logout(): Response<OracleResponse>

        /** Keys are experiment ids, values segment indexes. */
        @POST("users/me/experiments")
        suspend fun forcedSegment(@Body segments: Map<String, Int>): Response<OracleResponse>

        /**
         * The code goes as {"code": ...}; the reply is the setup shape, not a redemption-specific
         * one.
         */
        @POST("users/me/gift_codes/redeem")
        suspend fun redeemGiftCode(@Body body: GiftCodeRedemptionRequest): Response<OracleResponse>

        /**
         * DELETE on the user resource itself, answered like the other calls.
         */
        @DELETE("users/me")
        suspend fun deleteUser(): Response<OracleResponse>

        /**
         * Like logout, it sends no body.
         */
        @POST("users/me/reset")
        suspend fun reset(): Response<OracleResponse>

        /**
         * Same JSON as TermsOfServiceRequest; only the endpoint it is passed to differs.
         */
        @JsonClass(generateAdapter = true)
        data class PrivacyNoticeRequest(
            @Json(name = "version") val version: String
        )

        @JsonClass(generateAdapter = true)
        data class TermsOfServiceRequest(
            @Json(name = "version") val version: String
        )

        /**
         * The nested types give {"privacy_policy": {"version": ...}, "terms_of_service":
         * {"version": ...}}, so both versions travel in one body.
         */
        @JsonClass(generateAdapter = true)
        data class LegalRequest(
            @Json(name = "privacy_policy") val privacyPolicy: PrivacyPolicy,
            @Json(name = "terms_of_service") val termsOfService: TermsOfService
        ) {
            @JsonClass(generateAdapter = true)
            data class PrivacyPolicy(@Json(name = "version") val version: String)

            // Distinct from User.TermsOfService: this is the request side and carries the version
            // being accepted.
            @JsonClass(generateAdapter = true)
            data class TermsOfService(@Json(name = "version") val version: String)
        }

        @JsonClass(generateAdapter = true)
        data class GiftCodeRedemptionRequest(
            @Json(name = "code") val code: String
        )

        /**
         * Same JSON as GiftCodeRedemptionRequest; only the type tells them apart.
         */
        @JsonClass(generateAdapter = true)
        data class PromoCodeRedemptionRequest(
            @Json(name = "code") val code: String
        )

        /** me and rawBody are not constructor parameters: the adapter sets them afterwards. */
        @JsonClass(generateAdapter = true)
        data class PromoCodeRedemptionResponse(
            @Json(name = "promotion_id") val promotionId: String
        ) {
            /**
             * Declared outside the constructor, so this data class's equals, hashCode and toString
             * look at promotionId only; two responses with different users compare equal.
             */
            var me: User = User()
            var rawBody: String? = null
        }

        /**
         * Same one-field {"code": ...} body as the gift and promo requests.
         */
        @JsonClass(generateAdapter = true)
        data class CorporateProgramCodeRedemptionRequest(
            @Json(name = "code") val code: String
        )
    }

    /** The experiments the secret menu can force a segment of. */
    interface BrimeDex {
        /**
         * The reply is a bare JSON array, decoded straight into the list.
         */
        @GET("brimedex/experiments")
        suspend fun experiments(): Response<List<Experiment>>

        /**
         * No field has a default, so each entry needs all five keys; one missing key fails the
         * whole list.
         */
        @JsonClass(generateAdapter = true)
        data class Experiment(
            @Json(name = "name") val name: String,
            @Json(name = "description") val description: String,
            @Json(name = "min_build_number") val minBuildNumber: Int,
            @Json(name = "available_countries") val availableCountries: List<String>,
            @Json(name = "segments") val segments: List<Segment>
        ) {
            // weight is a Double, so shares need not be whole numbers; nothing here checks what
            // they add up to.
            @JsonClass(generateAdapter = true)
            data class Segment(
                @Json(name = "name") val name: String,
                @Json(name = "weight") val weight: Double
            )
        }
    }

    interface Purchases {
        /**
         * One call checks a batch; each sent purchaseToken is then looked up in the reply's
         * transactions.
         */
        @POST("purchases/verify")
        suspend fun verify(@Body body: VerifyPurchasesRequest): Response<VerifyPurchasesResponse>

        /** The fields of a store purchase, each optional. */
        @JsonClass(generateAdapter = true)
        data class Purchase(
            @Json(name = "orderId") val orderId: String?,
            @Json(name = "packageName") val packageName: String?,
            @Json(name = "productId") val productId: String?,
            @Json(name = "purchaseTime") val purchaseTime: Long?,
            @Json(name = "purchaseToken") val purchaseToken: String?
        )

        @JsonClass(generateAdapter = true)
        data class VerifyPurchasesRequest(
            @Json(name = "purchases") val purchases: List<Purchase>
        )

        /** Transactions are keyed by purchase token. me and rawBody are set by the adapter. */
        @JsonClass(generateAdapter = true)
        data class VerifyPurchasesResponse(
            @Json(name = "transactions") val transactions: Map<String, TransactionResponse>
        ) {
            // As in PromoCodeRedemptionResponse, equality and hashing cover transactions only.
            var me: User = User()
            var rawBody: String? = null

            // productId is required; errorCode may be absent or null.
            @JsonClass(generateAdapter = true)
            data class TransactionResponse(
                @Json(name = "product_id") val productId: String,
                @Json(name = "error_code") val errorCode: Int?
            )
        }
    }

    interface Notifications {
        /**
         * Sends the token as {"token": ...}.
         */
        @JsonClass(generateAdapter = true)
        data class PostNotificationsTokenRequest(
            @Json(name = "token") val token: String
        )
    }

    interface Rpft {
        /**
         * estimate has no default, so the key must be present; any JSON number is read as a
         * Double.
         */
        @JsonClass(generateAdapter = true)
        data class RpftResponse(
            @Json(name = "estimate") val estimate: Double
        )
    }
}
