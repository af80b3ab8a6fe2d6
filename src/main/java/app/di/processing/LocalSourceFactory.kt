/*
 * Koin definition body that builds an ObserveAudioFilesUseCaseImpl, resolving its only constructor
 * argument from the scope by the expected type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.ObserveAudioFilesUseCaseImpl

internal object LocalSourceFactory : Function2<Scope, ParametersHolder, ObserveAudioFilesUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObserveAudioFilesUseCaseImpl {
        return ObserveAudioFilesUseCaseImpl(p1.get())
    }
}
