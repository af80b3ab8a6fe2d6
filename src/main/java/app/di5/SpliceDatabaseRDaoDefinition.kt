package app.di5

import com.dormevan.splice.data.timeline.SpliceDatabase
import project.io.ProjectLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseRDaoDefinition : Function2<Scope, ParametersHolder, ProjectLoader> {

    /**
     * Exposes the scope's SpliceDatabase clipDao as ProjectLoader. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ProjectLoader =
        p1.get<SpliceDatabase>().clipDao
}
