package filtering

import app.alvomex.VideoRenderer
import app.editor.model.Preset

/**
 * Makes a renderer that draws the given filter preset.
 */
interface DrawerProvider {
    fun createDrawer(preset: Preset): VideoRenderer
}
