/*
 * Gives the recently-used DataStore its file in cacheDir, which Android may clear, so this history
 * may be lost.
 */
package app.di5

import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

class RecentlyUsedFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * The Android context is looked up on each call rather than at construction.
     */
    override fun invoke(): File {
        return File(
            context.androidContext().cacheDir,
            "EclipsDataStoreRecentlyUsed.pb"
        )
    }

}
