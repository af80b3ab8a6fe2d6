/*
 * Menu entry with a title and an action that runs when it is chosen.
 */
package app.brimedex

abstract class BrimeDexItem(
    val title: String
) {
    abstract fun onSelected()
}
