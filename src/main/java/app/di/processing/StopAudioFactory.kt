package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.StopAudioUseCaseImpl

/**
 * Creates StopAudioUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object StopAudioFactory : Function2<Scope, ParametersHolder, StopAudioUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StopAudioUseCaseImpl {
        return StopAudioUseCaseImpl(p1.get())
    }
}
