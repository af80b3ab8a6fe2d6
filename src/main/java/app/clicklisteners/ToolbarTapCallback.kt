/*
 * Declares a single parameterless onTap callback that implementers use to receive a tap.
 */
package app.clicklisteners

interface ToolbarTapCallback {
    fun onTap()
}
