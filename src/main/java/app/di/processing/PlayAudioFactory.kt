package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.PlayAudioUseCaseImpl

/**
 * Creates PlayAudioUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object PlayAudioFactory : Function2<Scope, ParametersHolder, PlayAudioUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlayAudioUseCaseImpl {
        return PlayAudioUseCaseImpl(p1.get())
    }
}
