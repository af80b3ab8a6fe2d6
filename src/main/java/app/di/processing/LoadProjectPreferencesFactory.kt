package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.LoadProjectPreferencesUseCaseImpl

/**
 * Creates LoadProjectPreferencesUseCaseImpl. Its one dependency is resolved from the scope by type.
 */
internal object LoadProjectPreferencesFactory : Function2<Scope, ParametersHolder, LoadProjectPreferencesUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoadProjectPreferencesUseCaseImpl {
        return LoadProjectPreferencesUseCaseImpl(p1.get())
    }
}
