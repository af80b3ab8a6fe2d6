/*
 * Drives app startup by running the loader and reporting its progress as Loading states, then
 * choosing between Ready, Blocked or carrying on. On success it posts Started and starts the
 * catalog refresh in the background. It then asks the legal provider whether the legal screen is
 * needed and posts either NothingChanged or NavigateToLegal with that value.
 */
package app.startup

import androidx.lifecycle.viewModelScope
import app.media4.ProgressiveLoader
import app.projects.repository.ProjectSaver
import base.functional.Either
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import domain.legal.LegalRequirementProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mvi.StoreViewModel

class AppSetupViewModel(
    private val setupAppUseCase: ProgressiveLoader,
    private val checkLegalRequirementsUseCase: LegalRequirementProvider,
    private val refreshCatalogUseCase: ProjectSaver
) : StoreViewModel<AppSetupState, AppSetupEvent>() {

    override fun setup() {
        viewModelScope.launch {
            // The callback turns each progress value from the loader into a state, so 40 becomes
            // Loading(40).
            val result = setupAppUseCase.loadWithProgress {
                updateState(AppSetupState.Loading(it))
            }

            when (result) {
                is Either.Error -> {
                    // only the third error category still leads to the Ready state
                    when (result.error.category) {
                        3 -> {
                            updateState(AppSetupState.Ready)
                        }
                        else -> {
                            updateState(AppSetupState.Blocked)
                        }
                    }
                    // Returning here means an error never posts Started or reaches the legal
                    // check, even when the state becomes Ready.
                    return@launch
                }
                is Either.Success -> {
                    // all good
                }
            }

            postAction(AppSetupEvent.Started)

            // the catalog refresh runs outside the view model's scope
            GlobalScope.launch {
                refreshCatalogUseCase()
            }

            when (val legalValue = checkLegalRequirementsUseCase.loadLegalRequirement()) {
                LegalRequirementValue.NothingChanged ->
                    postAction(AppSetupEvent.NothingChanged)
                else ->
                    postAction(AppSetupEvent.NavigateToLegal(legalValue))
            }
        }
    }
}
