package app.di.definitions

import app.fullscreenpreview.FullScreenPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimelineViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Parameters are positional, in the fragment's order: projectId, playhead, zoomLevel,
        // isPlaying. Only the use case comes from the scope.
        return FullScreenPreviewViewModel(
            p2.elementAt(0, String::class),
            p2.elementAt(1, Long::class),
            p2.elementAt(2, Float::class),
            p2.elementAt(3, Boolean::class),
            p1.get()
        )
    }
}
