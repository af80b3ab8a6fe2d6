package startup

import android.app.Activity
import com.splice.video.editor.R

/**
 * Prepares the activity before its views exist: the window takes the app's dark background, so no
 * light frame shows before the first screen draws.
 */
object Initializer {
    fun install(activity: Activity) {
        activity.window.setBackgroundDrawableResource(R.color.background)
    }
}
