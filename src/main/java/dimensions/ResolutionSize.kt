package dimensions

import android.util.Size
import app.editor.model.ProjectSettings
import app.editor.model.Resolution

/**
 * Frame size of this resolution at the given aspect ratio. The resolution's height is the short
 * side: at 16:9, RES_FULL_HD gives 1920x1080, and at 9:16 it gives 1080x1920.
 */
fun Resolution.toSize(aspectRatio: ProjectSettings.AspectRatio): Size =
    if (aspectRatio.width >= aspectRatio.height) {
        Size(height * aspectRatio.width / aspectRatio.height, height)
    } else {
        Size(height, height * aspectRatio.height / aspectRatio.width)
    }
