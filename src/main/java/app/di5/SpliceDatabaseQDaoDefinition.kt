package app.di5

import com.dormevan.splice.data.timeline.SpliceDatabase
import media.repository.MediaItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpliceDatabaseQDaoDefinition : Function2<Scope, ParametersHolder, MediaItemRepository> {
    /**
     * Exposes the scope's SpliceDatabase timelineDao as MediaItemRepository. Parameters are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaItemRepository =
        p1.get<SpliceDatabase>().timelineDao
}
