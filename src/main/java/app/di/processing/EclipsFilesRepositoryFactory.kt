/*
 * Koin definition body that builds a RetrieveSongByIdUseCaseImpl from a qualified
 * RemoteSessionSource and the unqualified MusicRepository held in the scope.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import music.repository.MusicRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import splice.sync.RemoteSessionSource
import xa.RetrieveSongByIdUseCaseImpl

internal object EclipsFilesRepositoryFactory : Function2<Scope, ParametersHolder, RetrieveSongByIdUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RetrieveSongByIdUseCaseImpl {
        // The qualifier string must match the one used where this source is registered, or Koin
        // fails to resolve it and throws.
        val remoteSessionSource = p1.get<RemoteSessionSource>(named("eclips-files-repository"))
        val repository = p1.get<MusicRepository>()
        return RetrieveSongByIdUseCaseImpl(remoteSessionSource, repository)
    }
}
