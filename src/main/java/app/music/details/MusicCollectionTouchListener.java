package app.music.details;

import android.view.MotionEvent;
import android.view.View;

import app.lifecycle.Intrinsics;

import com.dormevan.splice.music.MusicCollectionDetailsFragment;

import mvi.MviViewModel;

/**
 * Touches are never consumed (the method always returns false), so the view still gets its normal
 * touch handling.
 */
public final class MusicCollectionTouchListener implements View.OnTouchListener {
    public final MusicCollectionDetailsFragment fragment;

    public MusicCollectionTouchListener(MusicCollectionDetailsFragment musicCollectionDetailsFragment) {
        this.fragment = musicCollectionDetailsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MusicCollectionDetailsFragment musicCollectionDetailsFragment = this.fragment;
        MusicCollectionDetailsFragment.Companion companion = MusicCollectionDetailsFragment.Companion;
        Intrinsics.checkNotNullParameter(musicCollectionDetailsFragment, "this$0");
        MviViewModel viewModel = musicCollectionDetailsFragment.getViewModel();
        MusicCollectionDetailsState musicCollectionDetailsState = (MusicCollectionDetailsState) viewModel.state;
        // The view model is only updated while the tooltip is visible. Touches at any other time,
        // including when there is no state yet, change nothing and send no event.
        if (musicCollectionDetailsState != null && musicCollectionDetailsState.isVocalsTooltipVisible) {
            // Hide the vocals tooltip, keeping the rest of the state
            viewModel.setState(MusicCollectionDetailsState.copy$default(musicCollectionDetailsState, null, null, null, null, false, false, 47));
            // The dismiss event goes out after the state already shows the tooltip hidden.
            viewModel.sendEvent(MusicCollectionUiEvent.DismissTooltipEvent.INSTANCE);
        }
        return false;
    }
}
