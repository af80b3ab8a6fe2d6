/*
 * Creates the recently-used DataStore, serialized by EclipsRecentlyUsedStore, backed by a
 * cache-directory file and run on its own IO scope.
 */
package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory as AndroidxDataStoreFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import splice.music.catalog.EclipsRecentlyUsedStore

object RecentlyUsedStoreDefinition :
    Function2<Scope, ParametersHolder, DataStore<*>> {
    /**
     * The SupervisorJob keeps one failed child from cancelling the store's scope; the file path is
     * only resolved when RecentlyUsedFileProvider is invoked.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AndroidxDataStoreFactory.create(
        serializer = EclipsRecentlyUsedStore,
        scope = CoroutineScope(
            context = Dispatchers.IO + SupervisorJob()
        ),
        produceFile = RecentlyUsedFileProvider(p1)
    )
}
