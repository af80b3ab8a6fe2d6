/*
 * Exports a project path, reporting progress as (progress, total) and finishing with a
 * PlayerState.
 */
package app.projects.repository

import app.tracks.PlayerState

interface ProjectExporter {
    fun export(
        projectPath: String,
        onFinish: (PlayerState) -> Unit,
        onProgress: (progress: Long, total: Long) -> Unit,
    )
}
