/*
 * Koin definition body that builds a ReleaseAudioPlayerUseCaseImpl, resolving its one constructor
 * argument from the scope by its inferred type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.ReleaseAudioPlayerUseCaseImpl

internal object TranscriptionRepositoryFactory : Function2<Scope, ParametersHolder, ReleaseAudioPlayerUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReleaseAudioPlayerUseCaseImpl {
        return ReleaseAudioPlayerUseCaseImpl(p1.get())
    }
}
