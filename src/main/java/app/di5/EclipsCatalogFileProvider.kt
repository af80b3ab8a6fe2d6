/*
 * Gives the catalog DataStore its file in cacheDir, which Android may clear, so the catalog data
 * may be lost.
 */
package app.di5

import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class EclipsCatalogFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * The Android context is resolved here on each call, not when the provider is constructed.
     */
    override fun invoke(): File {
        return File(
            context.androidContext().cacheDir,
            "EclipsDataStoreCatalog.pb"
        )
    }

}
