/*
 * Pairs a download's job with the failure recorded when it ends.
 */
package app.network

import app.editor.telemetry.ExportFailure
import kotlinx.coroutines.Job

class DownloadHandle(val job: Job, filePath: String) {

    var status: ExportFailure? = null
}
