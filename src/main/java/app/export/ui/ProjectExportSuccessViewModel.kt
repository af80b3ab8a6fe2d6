/*
 * Success screen view model that keeps the exported path and project id; setup sets its state to
 * ExportDone.
 */
package app.export.ui

import analytics2.EventLogger
import mvi.StoreViewModel

class ProjectExportSuccessViewModel(
    val path: String,
    val projectId: String,
    val eventLogger: EventLogger
): StoreViewModel<ExportEffect, ShareEvent>() {
    override fun setup() {
        updateState(ExportEffect.ExportDone)
    }
}
