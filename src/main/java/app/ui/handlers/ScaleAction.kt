/*
 * Pairs a scale factor delta with a flag marking the update as silent.
 */
package app.ui.handlers

data class ScaleAction(val scaleDelta: Float, val isSilentUpdate: Boolean) {

}
