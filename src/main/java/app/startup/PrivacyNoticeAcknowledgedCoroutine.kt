/*
 * Records that the privacy notice was acknowledged, then restarts terms acceptance through the
 * view model.
 */
package app.startup

class PrivacyNoticeAcknowledgedCoroutine( private val viewModel: LegalViewModel) {
    suspend operator fun invoke() {

        viewModel.acknowledgePrivacyNoticeUseCase.execute()
        viewModel.launchTermsAcceptance()
    }




}
