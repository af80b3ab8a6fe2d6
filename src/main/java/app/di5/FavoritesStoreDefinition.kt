/*
 * Creates the favorites DataStore, serialized by EclipsFavoritesStore, backed by a filesDir file
 * and run on its own IO scope.
 */
package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory as AndroidxDataStoreFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import splice.music.catalog.EclipsFavoritesStore

object FavoritesStoreDefinition :
    Function2<Scope, ParametersHolder, DataStore<*>> {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope; FavoritesFileProvider
     * resolves the file only when the factory asks for it.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AndroidxDataStoreFactory.create(
        serializer = EclipsFavoritesStore,
        scope = CoroutineScope(
            context = Dispatchers.IO + SupervisorJob()
        ),
        produceFile = FavoritesFileProvider(p1)
    )
}
