package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectKeyResolver {
    /**
     * The song's local file path comes back as a String; checkRemote is chosen per call.
     */
    suspend operator fun invoke(
        songId: String,
        checkRemote: Boolean
    ): Either<SpliceError, String>
}
