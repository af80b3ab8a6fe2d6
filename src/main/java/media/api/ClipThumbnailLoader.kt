package media.api

import app.editor.telemetry.SpliceError
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import base.functional.Either

interface ClipThumbnailLoader {
    /**
     * A failure comes back as a SpliceError instead of media.
     */
    suspend fun loadThumbnails(
        thumbnailCount: Int,
        aspectRatio: ProjectSettings.AspectRatio
    ): Either<SpliceError, MediaFile.Media>
}
