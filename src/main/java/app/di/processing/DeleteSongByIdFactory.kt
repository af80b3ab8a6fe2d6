package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.DeleteSongByIdUseCaseImpl

/**
 * Creates DeleteSongByIdUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object DeleteSongByIdFactory : Function2<Scope, ParametersHolder, DeleteSongByIdUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeleteSongByIdUseCaseImpl {
        return DeleteSongByIdUseCaseImpl(p1.get())
    }
}
