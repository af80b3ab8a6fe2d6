package app.veltatix

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

/**
 * The other half of CompileProgressCallback: the engine's end of a compile, split into a cancel
 * and a finished export.
 */
class CompileCancelCallback(
    private val onCancelled: () -> Unit,
    private val onCompleted: () -> Unit,
) : NvsStreamingContext.CompileCallback2 {
    override fun onCompileCompleted(timeline: NvsTimeline?, isCanceled: Boolean) {
        if (isCanceled) onCancelled() else onCompleted()
    }
}
