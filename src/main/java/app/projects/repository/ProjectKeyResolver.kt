package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectKeyResolver {
    /**
     * The key comes back as a String; generateIfAbsent is chosen per call.
     */
    suspend fun resolveKey(
        caption: String,
        generateIfAbsent: Boolean
    ): Either<SpliceError, String>
}
