/*
 * Events the startup view model posts: setup started, legal screen needed, or nothing changed.
 */
package app.startup

import com.dormevan.splice.domain.usecases.LegalRequirementValue

sealed class AppSetupEvent {
    data class NavigateToLegal(val legalRequirementValue: LegalRequirementValue) : AppSetupEvent()

    object Started : AppSetupEvent()

    object NothingChanged : AppSetupEvent()
}
