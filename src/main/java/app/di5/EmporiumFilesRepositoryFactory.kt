/*
 * Uses the same wiring as the eclips source, but roots both directories at emporium_content. It
 * produces the plain EclipsSource that DataModule names emporium-files-repository.
 */
package app.di5

import analytics2.EventLogger
import android.os.Environment
import app.music.repository.EclipsSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

internal object EmporiumFilesRepositoryFactory : Function2<Scope, ParametersHolder, EclipsSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EclipsSource {
        val root = File(scope.androidContext().filesDir, "emporium_content/")

        val documents = scope.androidContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

        // Null whenever getExternalFilesDir gives null, which happens when shared storage is not
        // mounted; EclipsSource then receives null for its Documents location.
        val documentsDirectory = documents
            ?.let { directory ->
                File(directory, "emporium_content/")
            }

        return EclipsSource(
            root,
            documentsDirectory,
            scope.get(),
            scope.get<EventLogger>(),
            scope.get()
        )
    }

}
