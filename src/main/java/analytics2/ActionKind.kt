/*
 * Labels for adding versus changing something, each a fixed string.
 */
package analytics2

sealed class ActionKind(
    val label: String
) {
    object Add : ActionKind("add")
    object Change : ActionKind("change")
}
