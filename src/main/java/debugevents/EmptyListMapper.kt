/*
 * Accepts any string and does nothing with it, returning Unit.
 */
package debugevents

internal object EmptyListMapper : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
