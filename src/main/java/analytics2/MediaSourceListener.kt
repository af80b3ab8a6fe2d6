package analytics2

import app.editor.telemetry.SpliceError

/**
 * Single callback, handed an error to report.
 */
interface MediaSourceListener {
    fun onSourceSelected(error: SpliceError)
}
