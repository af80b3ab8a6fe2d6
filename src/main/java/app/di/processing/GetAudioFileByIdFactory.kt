package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.GetAudioFileByIdUseCaseImpl

/**
 * Creates GetAudioFileByIdUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object GetAudioFileByIdFactory : Function2<Scope, ParametersHolder, GetAudioFileByIdUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAudioFileByIdUseCaseImpl {
        return GetAudioFileByIdUseCaseImpl(p1.get())
    }
}
