/*
 * Builds the ValidatedEclipsSource that DataModule names eclips-files-repository. It gets an
 * eclips_content directory in internal storage and, when one is available, a second inside the
 * app's external Documents folder; its three other dependencies come from the scope.
 */
package app.di5

import analytics2.EventLogger
import android.os.Environment
import app.music.repository.ValidatedEclipsSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

object EclipsFilesRepositoryFactory :
    Function2<Scope, ParametersHolder, ValidatedEclipsSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidatedEclipsSource {
        val root = File(scope.androidContext().filesDir, "eclips_content/")

        // getExternalFilesDir returns null when shared storage is unavailable; documentsDirectory
        // is then null as well.
        val documents = scope.androidContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

        val documentsDirectory = documents
            ?.let { directory ->
                File(directory, "eclips_content/")
            }
        return ValidatedEclipsSource(
            root,
            documentsDirectory,
            scope.get(),
            scope.get<EventLogger>(),
            scope.get()
        )
    }

}
