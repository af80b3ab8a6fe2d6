package app.galnolor

/**
 * Holds references to all mutable values that the [ReorderClipView] click listeners need in order to
 * react to user interaction.
 */
class GalnoLorCallbacks(
    val onClipClicked: (String) -> Unit,
    val onClipDeleteClicked: () -> Unit
) {
    /**
     * Reassigned on rebind; a null currentClip turns both click actions into no-ops.
     */
    var view: ReorderClipView? = null
    var currentClip: ReorderClipManagerState? = null
}
