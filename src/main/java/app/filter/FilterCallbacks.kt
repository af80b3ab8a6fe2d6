/*
 * Receives filter picks and slider intensity updates, both in-progress and final.
 */
package app.filter

import app.editor.model.Effect

interface FilterCallbacks {
    fun onFilterSelected(filter: Effect)
    fun onIntensityChanging(intensity: Float)
    fun onIntensityChanged(intensity: Float)
}
