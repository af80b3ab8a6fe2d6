/*
 * Notifies the use case that the terms were dismissed, then relaunches terms acceptance.
 */
package app.startup

class TermsOfServicesDismissedCoroutine(private val viewModel: LegalViewModel) {
    suspend operator fun invoke() {

        viewModel.notifyTermsOfServicesDismissedUseCase.execute()
        viewModel.launchTermsAcceptance()
    }


}
