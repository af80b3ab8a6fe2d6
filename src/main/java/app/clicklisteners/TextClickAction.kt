/*
 * Calling this no-argument function invokes onTextClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class TextClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onTextClicked()
    }
}
