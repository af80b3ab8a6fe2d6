/*
 * Koin definition body that builds a SessionFileWriter over a reversed_media directory in internal
 * app storage and an optional one in external Documents storage.
 */
package app.di5

import android.os.Environment
import file.session.SessionFileWriter
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReversedMediaStorage : Function2<Scope, ParametersHolder, SessionFileWriter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionFileWriter {
        // getExternalFilesDir returns null when shared storage is unavailable, so the second
        // directory argument is then null rather than a File.
        return SessionFileWriter(
            File(p1.androidContext().filesDir, "reversed_media/"),
            p1.androidContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let {
                File(it, "reversed_media/")
            },
            p1.get(),
            p1.get(),
            p1.get(),
        )
    }
}
