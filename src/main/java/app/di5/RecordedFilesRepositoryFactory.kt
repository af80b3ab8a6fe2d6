/*
 * Koin definition body that builds a VoiceRecordingPathsProvider; the middle argument comes from a
 * named qualifier while the other two resolve by type alone.
 */
package app.di5

import app.files.VoiceRecordingPathsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RecordedFilesRepositoryFactory : Function2<Scope, ParametersHolder, VoiceRecordingPathsProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VoiceRecordingPathsProvider {
        return VoiceRecordingPathsProvider(
            p1.get(),
            p1.get(named("recorded-files-repository")),
            p1.get()
        )
    }
}
