/*
 * Fetches all collections in one call, as a list or a single SpliceError.
 */
package app.projects.repository

import base.functional.Either
import music.model.MusicCollection
import app.editor.telemetry.SpliceError

interface ProjectListFetcher {
    suspend fun fetchAll(): Either<SpliceError, List<MusicCollection>>
}
