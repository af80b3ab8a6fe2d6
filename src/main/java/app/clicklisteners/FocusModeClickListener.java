/*
 * Runs one of seven click actions chosen by the constructor's index. They cover copy on the blank
 * toolbar, an onOpened call on the overlay video toolbar, video split, mute toggling, dismissing a
 * music collection, finishing a music navigation flow, and confirming text focus mode. Listener
 * cases read the listener field when clicked and return quietly if it is null, while fragment
 * cases go through the fragment's view model. Index and target type must match, or the cast fails
 * at click time.
 */
package app.clicklisteners;

import android.view.View;

import app.music.details.MusicCollectionUiEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent;
import com.dormevan.splice.music.MusicCollectionDetailsFragment;
import com.dormevan.splice.textediting.EditTextFocusModeFragment;
import focusmode.FocusModeAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import music.navigation.NavigationEvent;
import norvaria.NorvaRiaFragment;
import norvaria.NorvaRiaViewModel;
import mvi.MviViewModel;
import ui.recycler.PopupWindowFactory;
import editortoolbar.volume.VolumeListener;

import java.util.Objects;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class FocusModeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 pick fixed cases; any other value confirms text focus mode.
     */
    public final int index;
    public final Object target;

    public FocusModeClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                BlankToolbarComponent blankToolbar = (BlankToolbarComponent) this.target;
                int defaultIndex = BlankToolbarComponent.defaultIndex;
                Intrinsics.checkNotNullParameter(blankToolbar, "this$0");
                // Popups close before the copy call, even if no listener is set.
                PopupWindowFactory.dismissPopups(blankToolbar);
                BlankToolbarCallbacks blankToolbarCallbacks = blankToolbar.listener;
                if (blankToolbarCallbacks == null) {
                    return;
                }
                blankToolbarCallbacks.onCopy();
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbar = (OverlayVideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayVideoToolbar, "this$0");
                OverlayVideoActions overlayVideoActions = overlayVideoToolbar.listener;
                if (overlayVideoActions == null) {
                    return;
                }
                // The move down item: the presenter's layer move down.
                overlayVideoActions.onOpened();
                return;
            case 2:
                VideoToolbarComponent videoToolbar = (VideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(videoToolbar, "this$0");
                // Popups close first here, unlike the overlay video case above, which leaves them
                // open.
                PopupWindowFactory.dismissPopups(videoToolbar);
                VideoToolbarListener videoToolbarListener = videoToolbar.listener;
                if (videoToolbarListener == null) {
                    return;
                }
                videoToolbarListener.onVideoSplit();
                return;
            case 3:
                VolumeComponent volumeComponent = (VolumeComponent) this.target;
                int defaultValue = VolumeComponent.defaultValue;
                Intrinsics.checkNotNullParameter(volumeComponent, "this$0");
                VolumeListener volumeListener = volumeComponent.listener;
                if (volumeListener == null) {
                    return;
                }
                // Toggles mute by sending the opposite of the mute button's selected state, so a
                // selected button sends false and an unselected one sends true. The selection is
                // not changed here, so the next click sends the same value unless something else
                // updates it.
                volumeListener.setMuted(!volumeComponent.binding.muteButton.isSelected());
                return;
            case 4:
                MusicCollectionDetailsFragment musicCollectionDetailsFragment = (MusicCollectionDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(musicCollectionDetailsFragment, "this$0");
                // Posts the shared DismissEvent instance, so every click sends the same object.
                musicCollectionDetailsFragment.getViewModel().postAction(MusicCollectionUiEvent.DismissEvent.INSTANCE);
                return;
            case 5:
                NorvaRiaFragment norvaRiaFragment = (NorvaRiaFragment) this.target;
                Intrinsics.checkNotNullParameter(norvaRiaFragment, "this$0");
                // Skips the view model's own actions and dispatches DoneEvent straight to its
                // music navigator.
                norvaRiaFragment.getViewModel().getMusicNavigator().dispatch(NavigationEvent.DoneEvent.INSTANCE);
                return;
            default:
                EditTextFocusModeFragment editTextFocusModeFragment = (EditTextFocusModeFragment) this.target;
                Intrinsics.checkNotNullParameter(editTextFocusModeFragment, "this$0");
                MviViewModel viewModel = editTextFocusModeFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Posts Done with true, the counterpart of the Done with false sent by
                // EditToolbarClickListener's default branch.
                viewModel.postAction(new FocusModeAction.Done(true));
                return;
        }
    }
}
