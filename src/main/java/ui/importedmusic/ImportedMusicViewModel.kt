/*
 * Store view model for the imported music screen; its setup does nothing.
 */
package ui.importedmusic

import mvi.StoreViewModel

class ImportedMusicViewModel : StoreViewModel<ViewState, MusicAction>() {
    override fun setup() {}
}
