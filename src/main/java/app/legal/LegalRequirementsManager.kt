/*
 * Exposes legal document versions, links and acceptance actions by delegating to a LegalRepository
 * and an OracleClient, each fetched from Koin the first time a method needs it. The suspend
 * actions call the repository and pass its Either<Failure, Unit> through mapResult, which converts
 * and logs every outcome. A successful privacy acknowledgement stores a timestamp that isOptedOut
 * reads to hide the notice briefly.
 */
package app.legal

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import app.legal2.LegalDocuments
import app.legal2.LegalVersions
import app.legal3.LegalRepository
import app.model.Failure
import app.oracle.api.OracleClient
import app.timeline.ResultLogging
import base.functional.Either
import java.time.LocalDateTime

/**
 * The default arguments resolve each dependency only on the first access of value, so building the
 * manager does not touch Koin; callers can pass their own Lazy instances instead.
 */
class LegalRequirementsManagerImpl(
    private val lazyLegal: Lazy<LegalRepository> = lazy { LegalServiceProvider.create() },
    private val lazyOracle: Lazy<OracleClient> = lazy { OracleServiceProvider.create() },
    private val logger: EventLogger
) : LegalDocuments {

    // Time of the last successful loadDocument or refreshVersions call; it is null until one
    // succeeds and is kept only in memory for this instance.
    private var lastAcceptedAt: LocalDateTime? = null

    private fun getLegalService(): LegalRepository = lazyLegal.value

    private fun getOracleService(): OracleClient = lazyOracle.value

    // Supplies both the SpliceError message and its exception text; all branches share one prefix,
    // and ServerError adds the HTTP code, error code and server message.
    private fun describeError(failure: Failure): String {
        return when (failure) {
            Failure.Connectivity -> "This information is coming from an Oracle Error. Connectivity or IO error."
            Failure.Parsing -> "This information is coming from an Oracle Error. JSON parsing error."
            Failure.Persistence -> "This information is coming from an Oracle Error. Persistence/store error."
            Failure.Unknown -> "This information is coming from an Oracle Error. Unknown error."
            is Failure.ServerError ->
                "This information is coming from an Oracle Error. Legal server error." +
                    "Http Code: ${failure.httpCode}. Error Code: ${failure.errorCode}. Message: ${failure.errorMessage}."
        }
    }

    override fun getCurrentVersions(): LegalVersions {
            // The privacy version comes from the Oracle settings and the terms version from the
            // repository; both are read again on every call.
            val privacyVersion = getOracleService().setup.value.settings.privacyVersion
            val tosVersion = getLegalService().legalStatus.version
            return LegalVersions(privacyVersion, tosVersion)
        }

    override fun getLatestVersions(): LegalVersions {
            val privacyVersion = getOracleService().setup.value.me.privacyNotice.lastAcknowledgedVersion
            val legalVersion = getLegalService().legalStatus
            val tosVersion = legalVersion.version
            return LegalVersions(privacyVersion, tosVersion)
        }

    override fun getLastUpdated(): LocalDateTime =
        getLegalService().legalStatus.effectiveDateUTC

    override fun getPrivacyUrl(): String =
        getLegalService().privacyNoticeStatus.url

    override fun getTermsUrl(): String =
        getLegalService().legalStatus.url

    override suspend fun syncDocuments(): Either<SpliceError, Unit> {
        return mapResult(getLegalService().acceptTermsOfService())
    }

    override suspend fun confirmConsent(): Boolean {
        val privacyVersion = getOracleService().setup.value.me.privacyNotice.lastAcknowledgedVersion
        // True only when Oracle reports that no privacy notice version was ever acknowledged.
        return privacyVersion == null
    }

    override suspend fun loadDocument(): Either<SpliceError, Unit> {
        val result = mapResult(getLegalService().acknowledgePrivacyNotice())
        // Only a success records the time; an error keeps any earlier timestamp and is returned
        // unchanged.
        when (result) {
            is Either.Error -> {}
            is Either.Success -> lastAcceptedAt = LocalDateTime.now()
        }
        return result
    }

    override suspend fun loadPreferences(): Either<SpliceError, Unit> {
        return mapResult(getLegalService().notifyTermsOfServiceNotificationDimissed())
    }

    override suspend fun hasAccepted(): Boolean {
        return getLegalService().shouldAcceptNewToSVersion()
    }

    override suspend fun isOptedOut(): Boolean {
        // The notice stays hidden for five seconds after lastAcceptedAt was recorded.
        val accepted = lastAcceptedAt
        // Example: accepted at 10:00:00 and checked at 10:00:03 gives 10:00:05, which is after
        // now, so false is returned without asking the repository; at 10:00:06 the repository
        // decides.
        if (accepted != null && accepted.plusSeconds(5L).isAfter(LocalDateTime.now())) {
            return false
        }
        return getLegalService().shouldShowPrivacyNotice()
    }

    override suspend fun refreshVersions(): Either<SpliceError, Unit> {
        val result = mapResult(getLegalService().notifyPrivacyNoticeAcknowledgedAndToSAccepted())
        when (result) {
            is Either.Error -> {}
            is Either.Success -> lastAcceptedAt = LocalDateTime.now()
        }
        return result
    }

    // Errors become a SpliceError with fixed category, domain and severity, successes become a
    // plain Unit success, and both are logged before returning.
    private fun mapResult(result: Either<Failure, Unit>): Either<SpliceError, Unit> {
        val mapped = when (result) {
            is Either.Error -> {
                val failure = result.error
                Either.Error(
                    SpliceError(
                        category = 3,
                        domain = 2,
                        severity = 2,
                        message = describeError(failure),
                        throwable = IllegalStateException(describeError(failure))
                    )
                )
            }

            is Either.Success -> {
                val unit = result.value
                Either.Success(Unit)
            }
        }
        ResultLogging.logResult(mapped, logger)
        return mapped
    }

    companion object
}
