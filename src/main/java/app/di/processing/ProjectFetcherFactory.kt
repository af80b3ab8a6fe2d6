package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.ProjectFetcher

/**
 * Creates ProjectFetcher. Its one dependency is resolved from the scope by type.
 */
internal object ProjectFetcherFactory : Function2<Scope, ParametersHolder, ProjectFetcher> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProjectFetcher {
        return ProjectFetcher(p1.get())
    }
}
