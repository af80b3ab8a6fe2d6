package ui.importedmusic

/**
 * State of the imported-music screen, which renders nothing yet; the view model only carries
 * MusicAction.
 */
object ViewState
