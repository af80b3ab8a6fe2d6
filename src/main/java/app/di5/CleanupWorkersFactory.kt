package app.di5

import app.files.FileCleanupAppInitializer
import app.timeline.TimelineUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import splice.sync.LocalSyncStore
import app.util3.CommonUtils

internal object CleanupWorkersFactory : Function2<Scope, ParametersHolder, FileCleanupAppInitializer> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FileCleanupAppInitializer {
        // Each cleanup store is a separate named binding, and a missing name fails resolution
        // here. The list keeps the order voice, reversed, emporium, eclips.
        val voiceWorker = p1.get<LocalSyncStore>(TimelineUtils.createName("voice-recording-cleanup"))
        val reversedWorker = p1.get<LocalSyncStore>(TimelineUtils.createName("reversed-media-cleanup"))
        val emporiumWorker = p1.get<LocalSyncStore>(TimelineUtils.createName("emporium-cleanup"))
        val eclipsWorker = p1.get<LocalSyncStore>(TimelineUtils.createName("eclips-cleanup"))
        return FileCleanupAppInitializer(
            CommonUtils.listOfElements(voiceWorker, reversedWorker, emporiumWorker, eclipsWorker)
        )
    }
}
