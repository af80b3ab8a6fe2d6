/*
 * Runs the legal screen from the requirement value passed in. Setup maps that value to a screen
 * state. Accepting runs the initial step and, on success, logs the versions and calls
 * launchTermsAcceptance. That method runs the privacy and terms steps in parallel and then
 * rechecks the requirement, posting navigation to the project list only when the recheck reports
 * NothingChanged. Other user actions are handed to coroutine classes that receive this view model.
 */
package app.startup

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import androidx.lifecycle.viewModelScope
import app.legal2.LegalDocuments
import app.timeline.ResultLogging
import errors.toErrorInfo
import base.functional.Either
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import domain.legal.ConfigStep
import domain.legal.InitStep
import domain.legal.LegalRequirementProvider
import domain.legal.ReleaseStep
import domain.legal.SyncStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import mvi.StoreViewModel

class LegalViewModel(
    internal val legalRequirementValue: LegalRequirementValue,
    private val legalRequirementsManager: LegalDocuments,
    private val acceptLegalRequirementsUseCase: InitStep,
    internal val acceptTermsOfServicesUseCase: ReleaseStep,
    internal val notifyTermsOfServicesDismissedUseCase: SyncStep,
    internal val acknowledgePrivacyNoticeUseCase: ConfigStep,
    internal val checkLegalRequirementsUseCase: LegalRequirementProvider,
    internal val eventLogger: EventLogger
) : StoreViewModel<LegalState, LegalEvent>() {

    override fun setup() {
        // The display event is logged only for FirstTime and reads the latest and current
        // versions, each as an old and new pair.
        if (legalRequirementValue == LegalRequirementValue.FirstTime) {
            eventLogger.log(AnalyticsEvent.LegalScreenDisplayed(
                legalRequirementsManager.getLatestVersions().old,
                legalRequirementsManager.getLatestVersions().new,
                legalRequirementsManager.getCurrentVersions().old,
                legalRequirementsManager.getCurrentVersions().new
            ))
        }
        val state = when (legalRequirementValue) {
            LegalRequirementValue.FirstTime -> LegalState.FirstTime
            LegalRequirementValue.TosChanged -> LegalState.TosChanged(legalRequirementsManager.getLastUpdated())
            LegalRequirementValue.PrivacyChanged -> LegalState.PrivacyChanged
            else -> {
                // this value is not expected here. Report it as error.
                ResultLogging.logError(
                    IllegalStateException(legalRequirementValue.toString()).toErrorInfo(3, 2, 4),
                    eventLogger
                )
                // An unexpected value still shows the screen: the error is logged and the state
                // falls back to FirstTime.
                LegalState.FirstTime
            }
        }
        updateState(state)
    }

    fun acceptLegalRequirements() = viewModelScope.launch {
        val result = acceptLegalRequirementsUseCase.execute()
        if (result is Either.Success<Unit>) {
            eventLogger.log(
                AnalyticsEvent.LegalScreenAccepted(
                    legalRequirementsManager.getLatestVersions().old,
                    legalRequirementsManager.getLatestVersions().new,
                    legalRequirementsManager.getCurrentVersions().old,
                    legalRequirementsManager.getCurrentVersions().new
                )
            )

            // launchTermsAcceptance starts its own coroutine, so this one finishes without waiting
            // for it.
            launchTermsAcceptance()
        }
        if (result is Either.Error) {
            eventLogger.log(AnalyticsEvent.LegalScreenFailed(result.error))
            postAction(LegalEvent.Accepted)
        }
    }

    internal fun launchTermsAcceptance(): Job = viewModelScope.launch {
        // notify iff TOS changed
        if (legalRequirementValue == LegalRequirementValue.TosChanged) {
            // This call is awaited directly, so it completes before the parallel steps start.
            notifyTermsOfServicesDismissedUseCase.execute()
        }

        // then apply changes
        val privacyAcceptance = async {
            acknowledgePrivacyNoticeUseCase.execute()
        }

        val tosAcceptance = async {
            acceptTermsOfServicesUseCase.execute()
        }

        // both jobs must finish before updating state.
        awaitAll(privacyAcceptance, tosAcceptance)

        // The recheck decides navigation: any value other than NothingChanged leaves the screen in
        // place with no event posted.
        val result = checkLegalRequirementsUseCase.loadLegalRequirement()
        if (result == LegalRequirementValue.NothingChanged)
            // The flag shows whether this visit started from FirstTime, so a TosChanged flow
            // navigates with false.
            postAction(LegalEvent.NavigateToProjectList(legalRequirementValue == LegalRequirementValue.FirstTime))
    }

    /**
     * Each handler runs a coroutine class built with this view model; those classes can reach the
     * internal members but not the private ones.
     */
    fun onTosAccepted() = viewModelScope.launch { TermsOfServicesAcceptedCoroutine(this@LegalViewModel)() }

    fun onTosCanceled() = viewModelScope.launch { TermsOfServicesDismissedCoroutine(this@LegalViewModel)() }

    fun onPrivacyPolicyAccepted() = viewModelScope.launch { PrivacyNoticeAcknowledgedCoroutine(this@LegalViewModel)() }

    fun retry() = viewModelScope.launch { NavigateAwayFromLegalCoroutine(this@LegalViewModel)() }

    /**
     * The URL is read from the legal documents source at call time and posted as an event for the
     * screen to open.
     */
    fun openTos() = postAction(LegalEvent.OpenUrlInBrowser(legalRequirementsManager.getTermsUrl()))

    fun openPrivacyPolicy() = postAction(LegalEvent.OpenUrlInBrowser(legalRequirementsManager.getPrivacyUrl()))
}
