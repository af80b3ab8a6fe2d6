/*
 * Calling this no-argument function invokes onVoiceClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class VoiceClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onVoiceClicked()
    }
}
