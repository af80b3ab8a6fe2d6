/*
 * LegalRepositoryImpl answers each query by invoking its injected lambdas on every call, so it
 * caches no legal values and results follow whatever those lambdas return at that moment.
 * Persistent flags go through LegalStorage, where any storage Error becomes Failure.Persistence;
 * clearHistoryAction runs only after a successful clear, and dismissing the ToS notification
 * stores the current ToS version. Accept and acknowledge calls first check whether they are still
 * needed and otherwise return Success without invoking their action. LegalStorageImpl keeps one
 * boolean per ToS version in a Preferences DataStore, keyed by the version string.
 */
package app.legal3

import app.model.Failure
import app.model.Failure.Persistence as PERSISTENCE
import app.model.PrivacyNotice
import app.model.TermsOfService
import app.debug.event.report
import app.debug.event.withLabel
import base.functional.Either
import base.functional.Either.Success
import debug.event.DebugEventSink
import java.time.LocalDateTime
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import base.functional.getOrNull
import base.functional.mapError
import base.functional.suspendEither
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Exposes the current Terms of Service and privacy notice, and various actions relative to them.
 *
 * @property clearHistoryAction Called once the stored legal state has been cleared.
 * @property tosNotificationDismissAction Called to dismiss the privacy notice.
 *
 * @see [TermsOfService]
 */
internal class LegalRepositoryImpl(
    debugSink: DebugEventSink,
    private val storage: LegalStorage,
    private val privacyNoticeVersion: () -> String,
    private val currentTosVersion: () -> String,
    private val tosAcceptedAt: () -> LocalDateTime,
    private val acceptedTosVersion: () -> String?,
    private val tosAcceptedFlag: () -> Boolean,
    private val tosNotificationVersion: () -> String,
    private val currentPrivacyVersion: () -> String,
    private val acknowledgedPrivacyVersion: () -> String?,
    private val privacyNoticeRequired: () -> Boolean,
    private val acceptTosAction: suspend (String) -> Either<Failure, Unit>,
    private val acknowledgePrivacyAction: suspend (String) -> Either<Failure, Unit>,
    private val acceptPrivacyAndTosAction: suspend (String, String) -> Either<Failure, Unit>,

    private val clearHistoryAction: suspend () -> Either<Failure, Unit>,
    private val tosNotificationDismissAction: suspend () -> Either<Failure, Unit>
) : LegalRepository {

    /**
     * Every report from this class goes through this sink under the "legal" label.
     */
    private val legalLogger =
        debugSink.withLabel("legal")

    /**
     * Removes the Legal History.
     */
    override suspend fun clearToSHistory(): Either<Failure, Unit> =
        when (val result = storage.clearLegalState()) {
            is Either.Error ->
                Either.Error(PERSISTENCE)
            is Either.Success ->
                clearHistoryAction()
        }

    /**
     * Delegates straight to tosNotificationDismissAction, with no storage write and no version
     * check.
     */
    override suspend fun dismissPrivacyNotice(): Either<Failure, Unit> =
        tosNotificationDismissAction()

    /**
     * Passes the current ToS version first and the privacy version second, without checking
     * whether either is still pending.
     */
    override suspend fun notifyPrivacyNoticeAcknowledgedAndToSAccepted(): Either<Failure, Unit> =
        acceptPrivacyAndTosAction(currentTosVersion(), currentPrivacyVersion()).apply {
            // apply returns the receiver, so logging an Error leaves the returned result
            // unchanged.
            if (this is Either.Error) {
                legalLogger.report(
                    level = 2,
                    categories = listOf("tosAndPp", "error"),
                    message = "Unable to acknowledge privacy notice and to accept terms of service.",
                    info = error.toMap()
                )
            }
        }

    /**
     * Checks whether the current privacy notice still has to be acknowledged by the user.
     */
    override suspend fun shouldShowPrivacyNotice(): Boolean =
        currentPrivacyVersion() != acknowledgedPrivacyVersion() && privacyNoticeRequired()

    /**
     * Checks whether the user still has to accept the current ToS version.
     */
    override suspend fun shouldAcceptNewToSVersion(): Boolean {
        // Read once, so both branches below compare against the same version.
        val incomingVersion: String = currentTosVersion()
        return when {
            // Example: current "2" and accepted "2" give false without reading storage.
            incomingVersion == acceptedTosVersion() -> false
            // Storage decides only when the flag is set: a stored true means no acceptance is
            // needed, while a missing key or failed read gives false, so this returns true; with
            // the flag unset the result is false.
            tosAcceptedFlag() -> !storage.isTosVersionAccepted(incomingVersion)
            else -> false
        }
    }

    /**
     * The action runs only when shouldShowPrivacyNotice is true, so an already acknowledged
     * version yields Success without invoking it.
     */
    override suspend fun acknowledgePrivacyNotice(): Either<Failure, Unit> =
        if (shouldShowPrivacyNotice()) {
            acknowledgePrivacyAction(currentPrivacyVersion()).apply {
                if (this is Either.Error) {
                    legalLogger.report(
                        level = 2,
                        categories = listOf("pp", "error"),
                        message = "Unable to acknowledge privacy notice.",
                        info = error.toMap()
                    )
                }
            }
        } else {
            Success(Unit)
        }

    /**
     * Built anew on each read from the current privacy version and the ToS notification version.
     */
    override val privacyNoticeStatus: PrivacyNotice
        get() = PrivacyNotice(
            currentPrivacyVersion(),
            tosNotificationVersion()
        )

    /**
     * ToS visibility management.
     */
    override suspend fun notifyTermsOfServiceNotificationDimissed(): Either<Failure, Unit> =
        when (val result = storage.storeDismissedTosVersion(currentTosVersion())) {
            is Either.Error ->
                Either.Error(PERSISTENCE)
            is Either.Success ->
                result
        }


    /**
     * Same guard pattern as acknowledgePrivacyNotice, keyed on shouldAcceptNewToSVersion;
     * currentTosVersion is read again for the action.
     */
    override suspend fun acceptTermsOfService(): Either<Failure, Unit> =
        if (shouldAcceptNewToSVersion()) {
            acceptTosAction(currentTosVersion()).apply {
                if (this is Either.Error) {
                    legalLogger.report(
                        level = 2,
                        categories = listOf("tos", "error"),
                        message = "Unable to accept terms of service.",
                        info = error.toMap()
                    )
                }
            }
        } else {
            Success(Unit)
        }

    /**
     * Recomputed on every access, since no field holds it.
     */
    override val legalStatus: TermsOfService
        get() = TermsOfService(
            version = currentTosVersion(),
            url = privacyNoticeVersion(),
            effectiveDateUTC = tosAcceptedAt()
        )

}

/**
 * The legal state kept in a preferences DataStore: a flag per terms-of-service version.
 */
class LegalStorageImpl(
	private val dataStore: DataStore<Preferences>
) : LegalStorage
{
	// Each version string becomes its own preference key, so every version gets a separate
	// boolean.
	override suspend fun storeDismissedTosVersion(version: String): Either<Unit, Unit> {
		val key = booleanPreferencesKey(version)
		return suspendEither {
			// This is the same key isTosVersionAccepted reads, so a stored dismissal makes that
			// version count as accepted there.
			dataStore.edit { it[key] = true }
			Unit
		}.mapError { } // the cause of a failure is not passed on
	}
	
	override suspend fun isTosVersionAccepted(version: String): Boolean {
		val key = booleanPreferencesKey(version)
		// A null from a missing key and a failed read both end as false.
		return suspendEither {
			// first takes only the current snapshot; an absent key gives null.
			dataStore.data.map { it[key] }.first()
		}.getOrNull() ?: false
	}
	
	override suspend fun clearLegalState(): Either<Unit, Unit> =
		suspendEither {
			dataStore.edit {
				// clear removes every preference in this DataStore, not only the ToS version
				// flags.
				it.clear()
			}
			// Returning Unit makes the success value fit Either<Unit, Unit>.
			Unit
		}.mapError { }
}
