package analytics.tracking

import androidx.lifecycle.i0
import app.domain.repository.ProjectDetailsLoader

object ExportServiceFactory {
    /**
     * Looks up ProjectDetailsLoader in the Koin root scope, with no qualifier or parameters.
     */
    val instance: () -> ProjectDetailsLoader = {
        i0.i().koin.rootScope.get(
            ProjectDetailsLoader::class,
            null,
            null
        )
    }
}
