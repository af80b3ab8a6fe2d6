/*
 * Holds an integer x and y pair as one immutable, comparable value.
 */
package app.timeline.state

data class AnchorViewPosition(
    val x: Int,
    val y: Int
)
