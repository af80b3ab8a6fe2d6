/*
 * Lets a caller look up a preset's position and remove a preset.
 */
package app.preview.callback

import app.editor.model.Preset

interface TrackCallback {
    fun getPosition(preset: Preset?): Int
    fun remove(preset: Preset?)
}
