/*
 * One-shot legal screen events: show legal again, go to the project list, mark acceptance, or open
 * a URL.
 */
package app.startup

import com.dormevan.splice.domain.usecases.LegalRequirementValue

sealed class LegalEvent {
    data class NavigateToLegalFragment(val legalRequirementValue: LegalRequirementValue) : LegalEvent()

    data class NavigateToProjectList(val isFirstTime: Boolean) : LegalEvent()

    object Accepted : LegalEvent()

    data class OpenUrlInBrowser(val url: String) : LegalEvent()
}
