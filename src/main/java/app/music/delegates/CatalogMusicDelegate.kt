/*
 * Declares the callbacks a catalog music Middleware over MusicViewModelState and UiEvent handles,
 * covering reloading, collection browsing and selection, search, closing, error dismissal, and
 * resume and pause.
 */
package app.music.delegates

import app.music.details.MusicViewModelState
import app.music.model.UiEvent
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import music.model.Song
import mvi.Middleware

interface CatalogMusicDelegate : Middleware<MusicViewModelState, UiEvent> {

    fun onRetryClicked()

    fun onRefresh()

    fun onCollectionClicked(collection: MusicCollectionUIModel)

    fun onCollectionSelected(selected: Song)

    fun onMoreClicked()

    fun onResumed()

    fun onPaused()

    fun onSearchClicked()

    fun onCloseClicked()

    fun onErrorDismissed()
}
