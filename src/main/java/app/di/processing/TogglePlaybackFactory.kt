package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.TogglePlaybackUseCaseImpl

/**
 * Creates TogglePlaybackUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object TogglePlaybackFactory : Function2<Scope, ParametersHolder, TogglePlaybackUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TogglePlaybackUseCaseImpl {
        return TogglePlaybackUseCaseImpl(p1.get())
    }
}
