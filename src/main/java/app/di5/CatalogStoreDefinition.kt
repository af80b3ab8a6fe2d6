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
import splice.music.catalog.EclipsCatalogStore

object CatalogStoreDefinition : Function2<Scope, ParametersHolder, DataStore<*>> {
    /**
     * Catalog data lives in a cacheDir file. SupervisorJob keeps one failed child job from
     * cancelling the store's other jobs. No migrations are passed.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SingleProcessDataStore(
        produceFile = EclipsCatalogFileProvider(p1),
        serializer = EclipsCatalogStore,
        scope = CoroutineScope(
            context = Dispatchers.IO + SupervisorJob()
        ),
        corruptionHandler = Mp4AtomSniffer(),
        initTasks = DataMigrationInitializer.getInitializer(emptyList(), null)
    )
}
