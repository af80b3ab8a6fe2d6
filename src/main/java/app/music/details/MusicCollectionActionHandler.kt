package app.music.details

import mvi.IdentityViewModel

class MusicCollectionActionHandler : IdentityViewModel<MusicCollectionAction, ImportDialogEvent>() {
    override fun initialize() {
        // Dispatches RetryAction once, as soon as the handler initializes.
        dispatch(MusicCollectionAction.RetryAction)
    }
}
