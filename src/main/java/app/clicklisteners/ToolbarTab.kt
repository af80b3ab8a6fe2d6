/*
 * Defines the fixed set of toolbar tabs as a sealed class. Each of its six objects binds an icon
 * drawable, a label string resource, an expandable flag and a lowercase string tabId. A when over
 * ToolbarTab can therefore be exhaustive without an else branch.
 */
package app.clicklisteners

import com.splice.video.editor.R

/**
 * The properties are open so subclasses could override them, but every object here sets them only
 * through the constructor.
 */
sealed class ToolbarTab(
    open val expandable: Boolean,
    open val iconRes: Int,
    open val labelRes: Int,
    open val tabId: String
) {

    object MediaTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_media,
        labelRes = R.string.action_toolbar_media,
        expandable = false,
        tabId = "media"
    )

    object TextTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_text,
        labelRes = R.string.action_toolbar_text,
        expandable = false,
        tabId = "text"
    )

    /**
     * MusicTab and BlankTab are the only tabs with expandable set to true. The other four pass
     * false.
     */
    object MusicTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_music,
        labelRes = R.string.action_toolbar_music,
        expandable = true,
        tabId = "music"
    )

    object OverlayTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_action_overlay,
        labelRes = R.string.action_toolbar_overlay,
        expandable = false,
        tabId = "overlay"
    )

    object VoiceTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_voice,
        labelRes = R.string.action_toolbar_voice,
        expandable = false,
        tabId = "voice"
    )

    object BlankTab : ToolbarTab(
        iconRes = com.splice.video.editor.R.drawable.ic_blank,
        labelRes = R.string.action_toolbar_blank,
        expandable = true,
        tabId = "blank"
    )

    /**
     * The companion object is empty. It lets extension members be declared on
     * ToolbarTab.Companion.
     */
    companion object
}
