package app.audiomenu

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import mvi.IdentityViewModel

class AudioFileMenuViewModel(
    internal val audioFileId: String,
    internal val audioFileName: String,
) : IdentityViewModel() {

    /**
     * Nothing to load. All state comes from the constructor arguments.
     */
    override fun initialize() {}

    fun onRenameClicked() {
        // Launched in viewModelScope, so a send still pending when the view model is cleared is
        // cancelled.
        viewModelScope.launch {
            sendAction(AudioFileMenuAction.OpenEditPage(audioFileName))
        }
    }

}
