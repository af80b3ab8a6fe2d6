/*
 * Builds a ProjectMenuViewModel from two string parameters, the project id at index 0 and another
 * string at index 1; a missing one makes elementAt throw.
 */
package app.di.definitions

import app.project.menu.ProjectMenuViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectDetailViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val projectId: String = p2.elementAt(0, String::class)
        return ProjectMenuViewModel(projectId, p2.elementAt<String>(1, String::class))
    }
}
