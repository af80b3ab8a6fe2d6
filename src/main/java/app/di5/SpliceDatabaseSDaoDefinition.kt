package app.di5

import app.source.AssetLoader
import com.dormevan.splice.data.timeline.SpliceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseSDaoDefinition : Function2<Scope, ParametersHolder, AssetLoader> {
    /**
     * Exposes the scope's SpliceDatabase mediaDao as AssetLoader. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AssetLoader =
        p1.get<SpliceDatabase>().mediaDao
}
