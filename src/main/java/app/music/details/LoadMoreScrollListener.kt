/*
 * Asks for the next page of songs when the list's scroll state changes and the view model allows
 * it.
 */
package app.music.details

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.music.MusicCollectionDetailsFragment

internal class LoadMoreScrollListener(
    private val fragment: MusicCollectionDetailsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This runs on every scroll state change; canLoadMoreSongs returns false while
        // isContentLoading is set.
        if (fragment.viewModel.canLoadMoreSongs()) {
            fragment.viewModel.postAction(MusicCollectionUiEvent.LoadNextPageEvent)
        }
    }
}
