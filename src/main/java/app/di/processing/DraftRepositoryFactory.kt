/*
 * Koin definition body that builds a CancelSongDownloadByIdUseCaseImpl, resolving both of its
 * constructor arguments from the given scope by their inferred types.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.CancelSongDownloadByIdUseCaseImpl

internal object DraftRepositoryFactory : Function2<Scope, ParametersHolder, CancelSongDownloadByIdUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CancelSongDownloadByIdUseCaseImpl {
        return CancelSongDownloadByIdUseCaseImpl(p1.get(), p1.get())
    }
}
