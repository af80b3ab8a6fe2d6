package app.di5

import app.datastore.DataStore
import app.datastore.SingleProcessDataStore
import app.datastore.migration.DataMigrationInitializer
import app.di4.Mp4AtomSniffer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import splice.music.catalog.EclipsRecentlyUsedStore

object RecentlyUsedStoreDefinition :
    Function2<Scope, ParametersHolder, DataStore<*>> {
    /**
     * The file sits in cacheDir. Each call creates a new IO scope with SupervisorJob, so one
     * failed child job does not cancel the others. No migrations are passed.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SingleProcessDataStore(
        produceFile = RecentlyUsedFileProvider(p1),
        serializer = EclipsRecentlyUsedStore,
        scope = CoroutineScope(
            context = Dispatchers.IO + SupervisorJob()
        ),
        corruptionHandler = Mp4AtomSniffer(),
        initTasks = DataMigrationInitializer.getInitializer(emptyList(), null)
    )
}
