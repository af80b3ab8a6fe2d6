package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.LoadAndPlayAudioUseCaseImpl

/**
 * Creates LoadAndPlayAudioUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object LoadAndPlayAudioFactory : Function2<Scope, ParametersHolder, LoadAndPlayAudioUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoadAndPlayAudioUseCaseImpl {
        return LoadAndPlayAudioUseCaseImpl(p1.get())
    }
}
