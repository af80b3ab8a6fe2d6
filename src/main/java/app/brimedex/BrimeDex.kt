/*
 * Contract for a menu of items, with separate development-only items, that can be opened.
 */
package app.brimedex

interface BrimeDex {
    val items: List<BrimeDexItem>
    val developmentItems: List<BrimeDexItem>
    val isDevelopmentDevice: () -> Boolean

    fun open()
}
