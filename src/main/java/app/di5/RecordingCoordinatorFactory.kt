/*
 * Koin definition body that builds a RecordingCoordinator, resolving both constructor arguments
 * from the scope by their inferred types.
 */
package app.di5

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordingCoordinatorFactory : Function2<Scope, ParametersHolder, RecordingCoordinator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecordingCoordinator {
        return RecordingCoordinator(p1.get(), p1.get())
    }
}
