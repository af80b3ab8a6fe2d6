package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectKeyResolver {
    /**
     * The key comes back as a String; generateIfAbsent is chosen per call.
     */
    suspend operator fun invoke(
        songId: String,
        checkRemote: Boolean
    ): Either<SpliceError, String>
}
