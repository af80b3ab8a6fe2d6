/*
 * Builds an AppSetupViewModel from the progressive loader, the legal requirement provider and the
 * project saver, each resolved from the scope; caller parameters are ignored.
 */
package app.di.definitions

import app.media4.ProgressiveLoader
import app.projects.repository.ProjectSaver
import app.startup.AppSetupViewModel
import domain.legal.LegalRequirementProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MusicViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return AppSetupViewModel(p1.get(ProgressiveLoader::class, null, null), p1.get(LegalRequirementProvider::class, null, null), p1.get(ProjectSaver::class, null, null))
    }
}
