package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.SaveTimelineUseCaseImpl

/**
 * Creates SaveTimelineUseCaseImpl. Its one dependency is resolved from the scope by type.
 */
internal object SaveTimelineFactory : Function2<Scope, ParametersHolder, SaveTimelineUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SaveTimelineUseCaseImpl {
        return SaveTimelineUseCaseImpl(p1.get())
    }
}
