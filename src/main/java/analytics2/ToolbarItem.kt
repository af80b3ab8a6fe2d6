/*
 * Three singleton toolbar surfaces, each tagged with a fixed string label.
 */
package analytics2

sealed class ToolbarItem(
    val label: String
) {
    object Toolbar2 : ToolbarItem("toolbar")
    object ReorderView : ToolbarItem("reorderView")
    object ShortcutMenu : ToolbarItem("shortcutMenu")
}
