package media.api

import app.editor.telemetry.SpliceError
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import base.functional.Either

interface ClipThumbnailLoader {
    /**
     * A plain image of the given color for the aspect ratio; a failure comes back as a
     * SpliceError instead of media.
     */
    suspend fun getAssetForColor(
        color: Int,
        aspectRatio: ProjectSettings.AspectRatio
    ): Either<SpliceError, MediaFile.Media>
}
