package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.RenameAudioFileUseCaseImpl

/**
 * Creates RenameAudioFileUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object RenameAudioFileFactory : Function2<Scope, ParametersHolder, RenameAudioFileUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RenameAudioFileUseCaseImpl {
        return RenameAudioFileUseCaseImpl(p1.get())
    }
}
