package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.DuplicateProjectUseCase

/**
 * Creates DuplicateProjectUseCase. Both dependencies are resolved from the scope by type, in constructor order.
 */
internal object DuplicateProjectFactory : Function2<Scope, ParametersHolder, DuplicateProjectUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DuplicateProjectUseCase {
        return DuplicateProjectUseCase(p1.get(), p1.get())
    }
}
