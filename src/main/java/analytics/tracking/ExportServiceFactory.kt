/*
 * Exposes a function that fetches ProjectDetailsLoader from Koin's root scope on each call; unlike
 * getOrNull, get throws when no definition exists.
 */
package analytics.tracking

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import app.domain.repository.ProjectDetailsLoader

@OptIn(KoinInternalApi::class)
object ExportServiceFactory {
    val instance: () -> ProjectDetailsLoader = {
        GlobalContext.get().scopeRegistry.rootScope.get(
            ProjectDetailsLoader::class,
            null,
            null
        )
    }
}
