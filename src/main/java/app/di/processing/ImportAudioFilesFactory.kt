package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.ImportAudioFilesUseCaseImpl

/**
 * Creates ImportAudioFilesUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object ImportAudioFilesFactory : Function2<Scope, ParametersHolder, ImportAudioFilesUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ImportAudioFilesUseCaseImpl {
        return ImportAudioFilesUseCaseImpl(p1.get())
    }
}
