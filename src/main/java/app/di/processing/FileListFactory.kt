/*
 * Koin definition body that builds a ProjectActionDispatcher, resolving its one constructor
 * argument from the scope by inferred type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.ProjectActionDispatcher

internal object FileListFactory : Function2<Scope, ParametersHolder, ProjectActionDispatcher> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProjectActionDispatcher {
        return ProjectActionDispatcher(p1.get())
    }
}
