/*
 * Koin definition body that builds a GetProjectDescriptionsUseCaseImpl, taking its one dependency
 * from the scope; resolution throws if no matching definition exists.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.GetProjectDescriptionsUseCaseImpl

internal object PlaybackStateFactory : Function2<Scope, ParametersHolder, GetProjectDescriptionsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetProjectDescriptionsUseCaseImpl {
        return GetProjectDescriptionsUseCaseImpl(p1.get())
    }
}
