/*
 * Describes the entries of a shortcut popup menu, each supplying a string resource for its label,
 * a drawable resource for its icon and whether it can be tapped. ShortcutView reads these three
 * values to build each button, and uses subItems to decide whether a tap opens a submenu or is
 * reported as a selection. Stateful entries are data classes that take their enabled flag from the
 * caller, while stateless entries are singletons.
 */
package shortcut

import com.splice.video.editor.R

sealed class ShortcutItem {
    /**
     * Defaults to true, and only the data classes override it, so the three objects always appear
     * enabled.
     */
    open val isEnabled: Boolean = true
    abstract val labelRes: Int
    abstract val iconRes: Int
    /**
     * Empty by default, and only Arrange overrides it. ShortcutView opens a submenu, rather than
     * reporting a selection, for any item whose list is non-empty.
     */
    open val subItems = emptyList<ShortcutItem>()

    /**
     * subMenuItems holds the entries shown in the submenu. As a constructor property it also takes
     * part in equals and hashCode.
     */
    data class Arrange(override val isEnabled: Boolean, val subMenuItems: List<ShortcutItem>): ShortcutItem() {
        override val subItems: List<ShortcutItem>
            get() = subMenuItems

        override val labelRes: Int
            get() = R.string.shortcut_arrange

        override val iconRes: Int
            get() = R.drawable.ic_arrange
    }

    data class Delete(override val isEnabled: Boolean): ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_delete

        override val iconRes: Int
            get() = R.drawable.ic_delete_shortcut
    }

    data class Duplicate(override val isEnabled: Boolean): ShortcutItem() {

        override val labelRes: Int
            get() = R.string.shortcut_duplicate

        override val iconRes: Int
            get() = R.drawable.ic_duplicate_shortcut
    }

    data class MoveDown(override val isEnabled: Boolean): ShortcutItem() {

        override val labelRes: Int
            get() = R.string.shortcut_move_down

        override val iconRes: Int
            get() = R.drawable.ic_move_down
    }

    data class MoveUp(override val isEnabled: Boolean): ShortcutItem() {

        override val labelRes: Int
            get() = R.string.shortcut_move_up

        override val iconRes: Int
            get() = R.drawable.ic_move_up
    }

    /**
     * Label and icon show the action a tap would perform. When isMuted is true the entry reads as
     * unmute, otherwise as mute.
     */
    data class Mute(override val isEnabled: Boolean, val isMuted: Boolean): ShortcutItem() {

        override val labelRes: Int
            get() = if(isMuted) R.string.shortcut_unmute else R.string.shortcut_mute

        override val iconRes: Int
            get() = if(isMuted) R.drawable.ic_unmute_shortcut else R.drawable.ic_mute_shortcut
    }

    data class Overlay(override val isEnabled: Boolean): ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_overlay

        override val iconRes: Int
            get() = R.drawable.ic_overlay_shortcut
    }

    data class Reorder(override val isEnabled: Boolean): ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_reorder

        override val iconRes: Int
            get() = R.drawable.ic_reorder_shortcut
    }

    data class Split(override val isEnabled: Boolean): ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_split

        override val iconRes: Int
            get() = R.drawable.ic_split_shortcut
    }

    /**
     * As objects they carry no state, so each reference is the same instance and isEnabled keeps
     * its default of true.
     */
    object ClipItem : ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_clip

        override val iconRes: Int
            get() = R.drawable.ic_clip_shortcut

    }

    object EditTextItem : ShortcutItem() {

        override val labelRes: Int
            get() = R.string.shortcut_edit

        override val iconRes: Int
            get() = R.drawable.ic_edit_text_shortcut
    }

    object ReplaceItem : ShortcutItem() {
        override val labelRes: Int
            get() = R.string.shortcut_replace

        override val iconRes: Int
            get() = R.drawable.ic_replace_shortcut
    }

}
