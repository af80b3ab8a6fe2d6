package filtering

import drawer.FilterDrawer

/**
 * Builds a new filter drawer on each call.
 */
interface PreviewSettings {
    fun get(): FilterDrawer
}
