/*
 * Runs one of six click actions, picked by the index fixed at construction, and treats the stored
 * target as a toolbar, a volume component or a fragment. Toolbar cases cast the target, sometimes
 * close its popups, and forward to the component's listener field. They do nothing when that
 * listener is unset. Fragment cases post an action to the fragment's view model. The caller must
 * pair index and target correctly, because a mismatch throws ClassCastException on click, not at
 * construction.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent;
import com.dormevan.splice.textediting.EditTextFocusModeFragment;
import focusmode.FocusModeAction;
import kotlin.jvm.internal.Intrinsics;
import mvi.MviViewModel;
import ui.importedmusic.ImportedMusicFragment;
import ui.importedmusic.ImportedMusicViewModel;
import ui.importedmusic.MusicAction;
import ui.recycler.PopupWindowFactory;

import java.util.Objects;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class EditToolbarClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 4 select fixed cases, and any other value,
     * negatives included, falls to the text focus-mode branch.
     */
    public final int index;
    /**
     * Held as Object and cast per case, so its runtime type must match what the chosen index
     * expects.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a null or wrongly typed target only shows up when the
     * view is clicked.
     */
    public EditToolbarClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MviViewModel viewModel;
        MviViewModel importedMusicViewModel;
        switch (this.index) {
            case 0:
                BlankToolbarComponent blankToolbar = (BlankToolbarComponent) this.target;
                int defaultIndex = BlankToolbarComponent.defaultIndex;
                Intrinsics.checkNotNullParameter(blankToolbar, "this$0");
                // Popups close before the listener check, so they are dismissed even when no
                // listener is set.
                PopupWindowFactory.dismissPopups(blankToolbar);
                BlankToolbarCallbacks blankToolbarCallbacks = blankToolbar.listener;
                if (blankToolbarCallbacks == null) {
                    return;
                }
                blankToolbarCallbacks.onCloseEditor();
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbar = (OverlayVideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayVideoToolbar, "this$0");
                OverlayVideoActions overlayVideoActions = overlayVideoToolbar.listener;
                // The listener is read at click time, so one attached after this object was built
                // is still used.
                if (overlayVideoActions == null) {
                    return;
                }
                // The move up item: the presenter's layer move up.
                overlayVideoActions.onPlay();
                return;
            case 2:
                VideoToolbarComponent videoToolbar = (VideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(videoToolbar, "this$0");
                VideoToolbarListener videoToolbarListener = videoToolbar.listener;
                if (videoToolbarListener == null) {
                    return;
                }
                videoToolbarListener.onSectionSelected(ClipProperty.MASK);
                return;
            // This branch has no parameter check, so a null target throws NullPointerException at
            // the method call.
            case 3:
                ((VolumeComponent) this.target).startFadeAnimation();
                return;
            case 4:
                ImportedMusicFragment importedMusicFragment = (ImportedMusicFragment) this.target;
                Intrinsics.checkNotNullParameter(importedMusicFragment, "this$0");
                importedMusicViewModel = importedMusicFragment.getViewModel();
                // Throws NullPointerException if the fragment returns no view model, before any
                // action is posted.
                Objects.requireNonNull(importedMusicViewModel);
                importedMusicViewModel.postAction(new MusicAction.NavigateToRenameMusic("yey"));
                return;
            default:
                EditTextFocusModeFragment editTextFocusModeFragment = (EditTextFocusModeFragment) this.target;
                Intrinsics.checkNotNullParameter(editTextFocusModeFragment, "this$0");
                viewModel = editTextFocusModeFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Posts Done with false, while FocusModeClickListener's default branch posts Done
                // with true for the same fragment type.
                viewModel.postAction(new FocusModeAction.Done(false));
                return;
        }
    }
}
