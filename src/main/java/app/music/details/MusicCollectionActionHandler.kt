package app.music.details

import com.dormevan.splice.music.ImportType
import mvi.IdentityViewModel

class MusicCollectionActionHandler : IdentityViewModel<MusicCollectionAction, ImportDialogEvent>() {
    override fun initialize() {
        // Sets the Idle state once, as soon as the handler initializes.
        updateState(MusicCollectionAction.Idle)
    }

    fun onExtractSelected() {
        dispatch(ImportDialogEvent.SetFragmentResult(ImportType.EXTRACT))
    }

    fun onImportSelected() {
        dispatch(ImportDialogEvent.SetFragmentResult(ImportType.IMPORT))
    }
}
