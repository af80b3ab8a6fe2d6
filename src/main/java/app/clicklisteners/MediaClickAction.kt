/*
 * Calling this no-argument function invokes onMediaClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class MediaClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onMediaClicked()
    }
}
