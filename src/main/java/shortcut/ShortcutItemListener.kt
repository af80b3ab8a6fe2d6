/*
 * Callback interface that receives the ShortcutItem that was selected.
 */
package shortcut

interface ShortcutItemListener {
  fun onShortcutSelected(item: ShortcutItem)
}
