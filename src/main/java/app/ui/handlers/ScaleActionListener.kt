/*
 * Declares the single callback that delivers scale actions.
 */
package app.ui.handlers

internal interface ScaleActionListener {
    fun onAction(scaleAction: ScaleAction)
}
