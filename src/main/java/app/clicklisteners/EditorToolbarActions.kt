/*
 * Declares three parameterless callbacks for an editor toolbar.
 */
package app.clicklisteners

interface EditorToolbarActions {
    fun onPlay()
    fun onStop()
    fun onReset()
}
