package app.di5

import com.dormevan.splice.data.timeline.SpliceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseSDaoDefinition : Function2<Scope, ParametersHolder, SDao> {
    /**
     * Exposes the scope's SpliceDatabase mediaDao as SDao. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SDao =
        p1.get<SpliceDatabase>().mediaDao
}
