/*
 * Actions the audio file menu emits: open the name editor, or go back with a chosen option.
 */
package app.audiomenu

sealed class AudioFileMenuAction {
    data class OpenEditPage(val audioFileName: String) : AudioFileMenuAction()
    data class NavigateBackWithResult(val selectedOption: MenuOption) : AudioFileMenuAction()
}
