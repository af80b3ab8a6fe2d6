package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.RenameProjectUseCaseImpl

/**
 * Creates RenameProjectUseCaseImpl. Its one dependency is resolved from the scope by type.
 */
internal object RenameProjectFactory : Function2<Scope, ParametersHolder, RenameProjectUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RenameProjectUseCaseImpl {
        return RenameProjectUseCaseImpl(p1.get())
    }
}
