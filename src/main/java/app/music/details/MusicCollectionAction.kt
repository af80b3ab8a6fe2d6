package app.music.details

sealed class MusicCollectionAction {
    /**
     * The only action, dispatched by MusicCollectionActionHandler when it initializes.
     */
    object RetryAction : MusicCollectionAction()
}
