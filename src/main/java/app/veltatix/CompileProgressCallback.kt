/*
 * Adapts the NvsStreamingContext compile callback to two Kotlin lambdas: progress values go to the
 * first and failures go to the second.
 */
package app.veltatix

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

class CompileProgressCallback(
    private val progressListener: (Int) -> Unit,
    private val failureListener: () -> Unit,
) : NvsStreamingContext.CompileCallback {
    override fun onCompileProgress(timeline: NvsTimeline?, progress: Int) {
        progressListener(progress)
    }

    override fun onCompileFailed(timeline: NvsTimeline?) {
        failureListener()
    }

    /**
     * A finished compile calls neither lambda.
     */
    override fun onCompileFinished(timeline: NvsTimeline?) {
    }
}
