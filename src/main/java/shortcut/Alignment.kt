package shortcut

/**
 * Where ShortcutView.show places the menu: TOP_LEFT centres it over the anchor, TOP_CENTER centres
 * it on the screen; both put it right above the anchor.
 */
enum class Alignment {
    TOP_LEFT,
    TOP_CENTER
}
