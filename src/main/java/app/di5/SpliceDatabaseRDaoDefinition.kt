package app.di5

import com.dormevan.splice.data.timeline.SpliceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseRDaoDefinition : Function2<Scope, ParametersHolder, RDao> {

    /**
     * Exposes the scope's SpliceDatabase clipDao as RDao. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): RDao =
        p1.get<SpliceDatabase>().clipDao
}
