package app.di5

import com.dormevan.splice.data.timeline.SpliceDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseQDaoDefinition : Function2<Scope, ParametersHolder, QDao> {
    /**
     * Exposes the scope's SpliceDatabase timelineDao as QDao. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): QDao =
        p1.get<SpliceDatabase>().timelineDao
}
