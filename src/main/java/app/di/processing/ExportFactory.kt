/*
 * Koin definition body that builds a LoadCurrentProjectUseCaseImpl, taking its single dependency
 * from the scope by the constructor's parameter type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.LoadCurrentProjectUseCaseImpl

internal object ExportFactory : Function2<Scope, ParametersHolder, LoadCurrentProjectUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoadCurrentProjectUseCaseImpl {
        return LoadCurrentProjectUseCaseImpl(p1.get())
    }
}
