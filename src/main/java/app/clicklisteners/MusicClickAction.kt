/*
 * Calling this no-argument function invokes onMusicClicked on the held ToolbarCallbacks.
 */
package app.clicklisteners

class MusicClickAction(
    private val component: ToolbarCallbacks
) : () -> Unit {
    override fun invoke() {
        component.onMusicClicked()
    }
}
