/*
 * Actions for the imported music screen; renaming carries the text to edit.
 */
package ui.importedmusic

sealed class MusicAction {
    data class NavigateToRenameMusic(val text: String): MusicAction()
}
