/*
 * Koin definition body that builds a FileCleanupAppInitializer from four LocalSyncStore instances,
 * each looked up under its own named qualifier.
 */
package app.di5

import app.files.FileCleanupAppInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import splice.sync.LocalSyncStore

internal object CleanupWorkersFactory : Function2<Scope, ParametersHolder, FileCleanupAppInitializer> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FileCleanupAppInitializer {
        val voiceWorker = p1.get<LocalSyncStore>(named("voice-recording-cleanup"))
        val reversedWorker = p1.get<LocalSyncStore>(named("reversed-media-cleanup"))
        val emporiumWorker = p1.get<LocalSyncStore>(named("emporium-cleanup"))
        val eclipsWorker = p1.get<LocalSyncStore>(named("eclips-cleanup"))
        // The list fixes the store order as voice recordings, reversed media, emporium, then
        // eclips; every one of the four qualifiers must be registered or resolution throws.
        return FileCleanupAppInitializer(
            listOf(voiceWorker, reversedWorker, emporiumWorker, eclipsWorker)
        )
    }
}
