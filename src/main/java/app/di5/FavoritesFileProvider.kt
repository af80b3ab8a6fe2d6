/*
 * Gives the favorites DataStore its file in filesDir, unlike the catalog and recently-used files,
 * which sit in cacheDir.
 */
package app.di5

import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class FavoritesFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * The context is resolved here, when the file is requested.
     */
    override fun invoke(): File {
        return File(
            context.androidContext().filesDir,
            "EclipsDataStoreFavorites.pb"
        )
    }

}
