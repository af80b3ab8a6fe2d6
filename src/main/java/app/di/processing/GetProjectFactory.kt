package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.GetProjectUseCaseImpl

/**
 * Creates GetProjectUseCaseImpl. Its one dependency is resolved from the scope by type.
 */
internal object GetProjectFactory : Function2<Scope, ParametersHolder, GetProjectUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProjectUseCaseImpl {
        return GetProjectUseCaseImpl(p1.get())
    }
}
