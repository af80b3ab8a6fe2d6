package app.di5

import app.util2.AdHelpers
import java.io.File
import org.koin.core.scope.Scope

class FavoritesFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * Kept in filesDir, which the system does not clear as it may clear cacheDir.
     */
    override fun invoke(): File {
        return File(
            AdHelpers.resolveAndroidContext(context).filesDir,
            "EclipsDataStoreFavorites.pb"
        )
    }

}
