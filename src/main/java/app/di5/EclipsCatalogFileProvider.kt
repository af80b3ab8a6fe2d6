package app.di5

import app.util2.AdHelpers
import java.io.File
import org.koin.core.scope.Scope

class EclipsCatalogFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * The catalog lives in cacheDir, so the system may delete it.
     */
    override fun invoke(): File {
        return File(
            AdHelpers.resolveAndroidContext(context).cacheDir,
            "EclipsDataStoreCatalog.pb"
        )
    }

}
