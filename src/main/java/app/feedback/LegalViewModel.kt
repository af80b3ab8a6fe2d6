/*
 * Store view model for legal links and error reporting. openTos and openPrivacyPolicy post an
 * OpenUrlInBrowser UI event with a URL taken from LegalDocuments. log forwards an error to the
 * event logger as an ErrorOccurred event. setup does nothing.
 */
package app.feedback

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import app.legal2.LegalDocuments
import mvi.StoreViewModel

class LegalViewModel constructor(
    private val legalRequirementsManager: LegalDocuments,
    private val eventLogger: EventLogger
) :
    StoreViewModel<NavEvent, UiEvent>() {

    override fun setup() {
        // Do nothing
    }

    /**
     * Reports an error that happened on the About screen.
     */
    fun log(error: SpliceError) {
        eventLogger.log(AnalyticsEvent.ErrorOccurred(error))
    }

    /**
     * The URL is read on each call, so every call posts the value current at that time.
     */
    fun openTos() = postAction(UiEvent.OpenUrlInBrowser(legalRequirementsManager.getTermsUrl()))

    fun openPrivacyPolicy() = postAction(UiEvent.OpenUrlInBrowser(legalRequirementsManager.getPrivacyUrl()))
}
