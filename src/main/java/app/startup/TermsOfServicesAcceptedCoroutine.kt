/*
 * Runs the accept-terms use case and branches on its Either result. On failure, the error is
 * logged as an analytics event and the Accepted event is still posted. On success, terms
 * acceptance is launched again.
 */
package app.startup

import analytics2.AnalyticsEvent
import base.functional.Either

class TermsOfServicesAcceptedCoroutine( private val viewModel: LegalViewModel) {

        suspend operator fun invoke() {
                when (val result = viewModel.acceptTermsOfServicesUseCase.execute()) {
                    is Either.Error -> {
                        val reason = result.error
                        viewModel.eventLogger.log(AnalyticsEvent.LegalScreenFailed(reason))
                        viewModel.postAction(LegalEvent.Accepted)
                    }
                    is Either.Success -> {
                        viewModel.launchTermsAcceptance()
                    }
                }
            }


}
