/*
 * Observes a project by id as a Flow where each emission is a SpliceError or a song list.
 */
package app.projects.repository

import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.Song
import app.editor.telemetry.SpliceError

interface ProjectFlowProvider {
    fun observe(projectId: String): Flow<Either<SpliceError, List<Song>>>
}
