/*
 * Calling this no-argument function invokes onBlankClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class BlankClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onBlankClicked()
    }
}
