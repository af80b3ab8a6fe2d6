/*
 * Koin definition body that builds a SaveNewProjectUseCaseImpl; its two arguments are resolved
 * from the scope in parameter order by their inferred types.
 */
package app.di.processing

import project.usecase.SaveNewProjectUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackControllerFactory : Function2<Scope, ParametersHolder, SaveNewProjectUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SaveNewProjectUseCaseImpl {
        return SaveNewProjectUseCaseImpl(p1.get(), p1.get())
    }
}
