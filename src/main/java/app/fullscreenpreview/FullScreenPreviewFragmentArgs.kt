/*
 * Rebuilds the fullscreen preview's navigation arguments from a Bundle and fails fast when any
 * expected key is absent. Each key is checked with require before it is read, so a missing key
 * throws IllegalArgumentException naming that key. The two string arguments also throw if the key
 * is present but holds null. The presence checks matter most for the primitives, because getLong,
 * getFloat and getBoolean would otherwise return a default value instead of failing.
 */
package app.fullscreenpreview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for fullscreen preview
 */
data class FullScreenPreviewFragmentArgs(
    val requestKey: String,
    val projectId: String,
    val playhead: Long,
    val zoomLevel: Float,
    val isPlaying: Boolean,
    val isHorizontal: Boolean
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullScreenPreviewFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // unparcelling during the reads uses that loader.
            bundle.classLoader = FullScreenPreviewFragmentArgs::class.java.classLoader

            require(bundle.containsKey("request_key")) {
                "Required argument \"request_key\" is missing and does not have an android:defaultValue"
            }
            val requestKey = bundle.getString("request_key")
                ?: throw IllegalArgumentException("Argument \"request_key\" is marked as non-null but was passed a null value.")

            require(bundle.containsKey("project_id")) {
                "Required argument \"project_id\" is missing and does not have an android:defaultValue"
            }
            val projectId = bundle.getString("project_id")
                ?: throw IllegalArgumentException("Argument \"project_id\" is marked as non-null but was passed a null value.")

            require(bundle.containsKey("playhead")) {
                "Required argument \"playhead\" is missing and does not have an android:defaultValue"
            }
            val playhead = bundle.getLong("playhead")

            require(bundle.containsKey("zoom_level")) {
                "Required argument \"zoom_level\" is missing and does not have an android:defaultValue"
            }
            val zoomLevel = bundle.getFloat("zoom_level")

            require(bundle.containsKey("is_playing")) {
                "Required argument \"is_playing\" is missing and does not have an android:defaultValue"
            }
            val isPlaying = bundle.getBoolean("is_playing")

            // Unlike the snake_case keys above, this key is camel case, so callers must store the
            // flag under exactly "isHorizontal".
            require(bundle.containsKey("isHorizontal")) {
                "Required argument \"isHorizontal\" is missing and does not have an android:defaultValue"
            }
            val isHorizontal = bundle.getBoolean("isHorizontal")

            return FullScreenPreviewFragmentArgs(
                requestKey = requestKey,
                projectId = projectId,
                playhead = playhead,
                zoomLevel = zoomLevel,
                isPlaying = isPlaying,
                isHorizontal = isHorizontal
            )
        }
    }
}
