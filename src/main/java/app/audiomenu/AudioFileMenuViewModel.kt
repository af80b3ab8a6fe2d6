/*
 * Holds the chosen audio file's id and name and turns menu clicks into actions: rename opens the
 * editor with the name, and delete sends back a Delete option carrying the id.
 */
package app.audiomenu

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import mvi.IdentityViewModel

class AudioFileMenuViewModel(
    internal val audioFileId: String,
    internal val audioFileName: String,
) : IdentityViewModel<Nothing, AudioFileMenuAction>() {

    override fun initialize() {}

    fun onRenameClicked() {
        viewModelScope.launch {
            dispatch(AudioFileMenuAction.OpenEditPage(audioFileName))
        }
    }

    /** Returns the delete option for this file to the opener. */
    fun onDeleteClicked() {
        dispatch(AudioFileMenuAction.NavigateBackWithResult(MenuOption.Delete(audioFileId)))
    }

}
