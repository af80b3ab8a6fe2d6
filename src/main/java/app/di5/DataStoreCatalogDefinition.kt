/*
 * Builds MusicRepositoryImpl from the remote EclipsDataSource and three named DataStore bindings.
 */
package app.di5

import app.music.repository.MusicRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import music.remote.EclipsDataSource

object DataStoreCatalogDefinition : Function2<Scope, ParametersHolder, MusicRepositoryImpl> {
    /**
     * The arguments are positional and the named lookups infer their types from the constructor,
     * so swapping two lines would hand the wrong store to a parameter.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MusicRepositoryImpl = MusicRepositoryImpl(
        p1.get<EclipsDataSource>(),
        p1.get(named("eclips-datastore-catalog")),
        p1.get(named("eclips-datastore-favorites")),
        p1.get(named("eclips-datastore-recently-used"))
    )
}
