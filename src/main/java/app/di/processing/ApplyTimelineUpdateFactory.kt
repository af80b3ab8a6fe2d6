package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.ApplyTimelineUpdateUseCaseImpl

/**
 * Creates ApplyTimelineUpdateUseCaseImpl. Both dependencies are resolved from the scope by type, in constructor order.
 */
internal object ApplyTimelineUpdateFactory : Function2<Scope, ParametersHolder, ApplyTimelineUpdateUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ApplyTimelineUpdateUseCaseImpl {
        return ApplyTimelineUpdateUseCaseImpl(p1.get(), p1.get())
    }
}
