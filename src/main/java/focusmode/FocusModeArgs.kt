/*
 * Rebuilds the focus-mode editor's arguments from a navigation Bundle. The three strings and the
 * text preferences are required, and a missing one fails with IllegalArgumentException. A missing
 * int key reads as 0.
 */
package focusmode

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dormevan.splice.domain.timeline.entities.TextPreferences

/**
 * Arguments of the focus-mode caption editor, read under the snake_case keys the editor's
 * navigation action writes.
 */
data class FocusModeArgs(
    val requestKey: String,
    val width: Int,
    val height: Int,
    val topMargin: Int,
    val imagePath: String,
    val text: String,
    val defaultFontSize: Int,
    val captionStyle: TextPreferences,
) : NavArgs {

    companion object {
        /**
         * Lets Java callers write FocusModeArgs.fromBundle without going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FocusModeArgs {
            // Set before any read so the bundle can unparcel the TextPreferences value with the
            // app's class loader.
            bundle.setClassLoader(FocusModeArgs::class.java.classLoader)
            // Field names differ from their keys, e.g. imagePath reads screenshot_path,
            // defaultFontSize reads font_size and width reads preview_width.
            return FocusModeArgs(
                requestKey = requireNotNull(bundle.getString("request_key")) { "Required argument \"request_key\" is missing" },
                width = bundle.getInt("preview_width"),
                height = bundle.getInt("preview_height"),
                topMargin = bundle.getInt("preview_top_margin"),
                imagePath = requireNotNull(bundle.getString("screenshot_path")) { "Required argument \"screenshot_path\" is missing" },
                text = requireNotNull(bundle.getString("text")) { "Required argument \"text\" is missing" },
                defaultFontSize = bundle.getInt("font_size"),
                captionStyle = requireNotNull(bundle.getSerializable("text_preferences") as TextPreferences?) {
                    "Required argument \"text_preferences\" is missing"
                },
            )
        }
    }
}
