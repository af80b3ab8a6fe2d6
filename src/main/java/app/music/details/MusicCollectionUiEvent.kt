/*
 * User and list events posted to the details view model; ShowVocalsTooltip carries the tooltip's
 * position as an int pair.
 */
package app.music.details

import music.model.Song

sealed class MusicCollectionUiEvent {
    object LoadNextPageEvent : MusicCollectionUiEvent()
    object DismissTooltipEvent : MusicCollectionUiEvent()
    object DismissEvent : MusicCollectionUiEvent()
    data class ShowVocalsTooltip(val tooltipPosition: Pair<Int, Int>) : MusicCollectionUiEvent()
    data class SelectSong(val selectedSong: Song) : MusicCollectionUiEvent()
}
