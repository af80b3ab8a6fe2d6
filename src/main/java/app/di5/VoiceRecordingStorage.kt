/*
 * Koin definition body that builds an M4aRecorder over a voice_recordings directory in internal
 * files storage plus, when available, one under external Documents.
 */
package app.di5

import android.os.Environment
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recording.M4aRecorder

internal object VoiceRecordingStorage : Function2<Scope, ParametersHolder, M4aRecorder> {
    override fun invoke(p1: Scope, p2: ParametersHolder): M4aRecorder {
        // With no shared storage mounted, getExternalFilesDir yields null and the second argument
        // is passed as null.
        return M4aRecorder(
            File(p1.androidContext().filesDir, "voice_recordings/"),
            p1.androidContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let {
                File(it, "voice_recordings/")
            },
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
