/*
 * Calling this no-argument function invokes onOverlayClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class OverlayClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onOverlayClicked()
    }
}
