package app.di5

import app.util2.AdHelpers
import java.io.File
import org.koin.core.scope.Scope

class RecentlyUsedFileProvider(
    private val context: Scope
) : Function0<File> {
    /**
     * Kept in cacheDir, so the system may clear the recently-used history.
     */
    override fun invoke(): File {
        return File(
            AdHelpers.resolveAndroidContext(context).cacheDir,
            "EclipsDataStoreRecentlyUsed.pb"
        )
    }

}
