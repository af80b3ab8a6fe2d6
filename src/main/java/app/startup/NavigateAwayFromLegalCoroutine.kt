/*
 * Picks the startup destination after the legal step: it reloads the legal requirement, then posts
 * project-list navigation if nothing changed, or legal-screen navigation carrying the loaded
 * requirement otherwise.
 */
package app.startup

import com.dormevan.splice.domain.usecases.LegalRequirementValue

class NavigateAwayFromLegalCoroutine( private val viewModel: LegalViewModel) {
        suspend operator fun invoke() {

                // Taken from the view model's stored value, not from the freshly loaded
                // requirement below.
                val isFirstLaunch = viewModel.legalRequirementValue == LegalRequirementValue.FirstTime

                val legalRequirement = viewModel.checkLegalRequirementsUseCase.loadLegalRequirement()


                when (legalRequirement) {

                    LegalRequirementValue.NothingChanged -> {
                        viewModel.postAction(LegalEvent.NavigateToProjectList(isFirstLaunch))
                    }

                    else -> {
                        viewModel.postAction(LegalEvent.NavigateToLegalFragment(legalRequirement))
                    }
                }
    }
}
