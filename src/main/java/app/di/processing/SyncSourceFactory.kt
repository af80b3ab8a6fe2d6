/*
 * Koin definition body that builds a GetAudioFilesFlowUseCaseImpl, with its single constructor
 * dependency looked up in the scope by type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.GetAudioFilesFlowUseCaseImpl

internal object SyncSourceFactory : Function2<Scope, ParametersHolder, GetAudioFilesFlowUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAudioFilesFlowUseCaseImpl {
        return GetAudioFilesFlowUseCaseImpl(p1.get())
    }
}
