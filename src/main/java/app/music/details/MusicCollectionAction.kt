package app.music.details

sealed class MusicCollectionAction {
    /**
     * The only state, set by MusicCollectionActionHandler when it initializes; the import sheet
     * is static.
     */
    object Idle : MusicCollectionAction()
}
