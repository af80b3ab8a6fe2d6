/*
 * Hides the vocals tooltip on any touch of the attached view while the details state shows it. It
 * writes a copy of the state with the tooltip flag set to false and posts a DismissTooltipEvent.
 * It always returns false, so the touch is not consumed and the view's own handling still runs.
 */
package app.music.details;

import android.view.MotionEvent;
import android.view.View;

import com.dormevan.splice.music.MusicCollectionDetailsFragment;

public final class MusicCollectionTouchListener implements View.OnTouchListener {
    public final MusicCollectionDetailsFragment fragment;

    public MusicCollectionTouchListener(MusicCollectionDetailsFragment musicCollectionDetailsFragment) {
        this.fragment = musicCollectionDetailsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MusicCollectionDetailsFragment musicCollectionDetailsFragment = this.fragment;
        MusicCollectionDetailsViewModel viewModel = musicCollectionDetailsFragment.getViewModel();
        MusicCollectionDetailsViewModelState musicCollectionDetailsState = viewModel.getState();
        // A null state or a hidden tooltip makes the touch a no-op, so the event is posted at most
        // once each time the tooltip is shown.
        if (musicCollectionDetailsState != null && musicCollectionDetailsState.isVocalsTooltipVisible()) {
            // Hide the vocals tooltip, keeping the rest of the state
            viewModel.updateState(musicCollectionDetailsState.copy(musicCollectionDetailsState.getCollection(), musicCollectionDetailsState.getLoadedSongs(), musicCollectionDetailsState.getSelectedSong(), musicCollectionDetailsState.getPlaybackState(), false, musicCollectionDetailsState.isContentLoading()));
            // The state is updated before the event is posted, so anything reacting to the event
            // already sees the tooltip flag as false.
            viewModel.postAction(MusicCollectionUiEvent.DismissTooltipEvent.INSTANCE);
        }
        return false;
    }
}
