/*
 * One click listener class serves several unrelated targets. The constructor stores a target
 * object and an integer, and onClick switches on that integer to cast the target and run one
 * action. Codes 0 to 5 expect a Function0, blank toolbar, overlay video toolbar, video toolbar,
 * export settings fragment and collection details fragment in turn. Any other code treats the
 * target as a ReverseMediaBottomSheetDialogFragment. A code paired with a target of the wrong type
 * throws ClassCastException at click time, not at construction.
 */
package app.ui.handlers;

import android.view.View;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.clicklisteners.BlankToolbarCallbacks;
import app.clicklisteners.OverlayVideoActions;
import app.clicklisteners.VideoToolbarListener;
import app.music.details.MusicCollectionDetailsViewModel;

import com.dormevan.splice.common.ui.FloatingActionButton;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.export.settings.ProjectExportSettingsFragment;
import com.dormevan.splice.music.MusicCollectionDetailsFragment;
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment;

import exportsettings.ExportSettingsEvent;

import java.util.Objects;

import ui.recycler.PopupWindowFactory;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click action onClick performs on the target
    public final int classId;
    /**
     * Held as a strong reference for as long as the listener lives, so the fragment or component
     * stays reachable through the view that owns this listener.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // Code 0 just runs the stored lambda, so any action can be attached without a
                // dedicated case.
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$action");
                function0.invoke();
                return;
            case 1:
                BlankToolbarComponent blankToolbarComponent = (BlankToolbarComponent) this.target;
                int i2 = BlankToolbarComponent.defaultIndex;
                Intrinsics.checkNotNullParameter(blankToolbarComponent, "this$0");
                // The popup is dismissed before the listener is looked up, so it closes even when
                // no listener is set. onConfirm runs only when one is.
                PopupWindowFactory.dismiss(blankToolbarComponent);
                BlankToolbarCallbacks blankToolbarCallbacks = blankToolbarComponent.listener;
                if (blankToolbarCallbacks != null) {
                    blankToolbarCallbacks.onConfirm();
                    return;
                }
                return;
            case 2:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                int i3 = OverlayVideoToolbarComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(overlayVideoToolbarComponent, "this$0");
                // Unlike codes 1 and 3, this case dismisses no popup; it only calls onClosed when
                // a listener is set.
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onClosed();
                    return;
                }
                return;
            case 3:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                int i4 = VideoToolbarComponent.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(videoToolbarComponent, "this$0");
                // The popup is dismissed first, then onVideoFlip runs if a listener is set.
                PopupWindowFactory.dismiss(videoToolbarComponent);
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onVideoFlip();
                    return;
                }
                return;
            case 4:
                ProjectExportSettingsFragment projectExportSettingsFragment = (ProjectExportSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(projectExportSettingsFragment, "this$0");
                // Reports to the export settings view model that the user dismissed the dialog.
                projectExportSettingsFragment.getViewModel().onUserDismissedDialog();
                return;
            case 5:
                MusicCollectionDetailsFragment musicCollectionDetailsFragment = (MusicCollectionDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(musicCollectionDetailsFragment, "this$0");
                MusicCollectionDetailsViewModel viewModel = musicCollectionDetailsFragment.getViewModel();
                // Throws NullPointerException when the fragment has no view model, so
                // onRetryClicked is never reached in that case.
                Objects.requireNonNull(viewModel);
                viewModel.onRetryClicked();
                return;
            default:
                // Every code outside 0 to 5, negatives included, lands here and finishes the
                // reverse media sheet through its view model.
                ReverseMediaBottomSheetDialogFragment reverseMediaBottomSheetDialogFragment = (ReverseMediaBottomSheetDialogFragment) this.target;
                ReverseMediaBottomSheetDialogFragment.Companion companion2 = ReverseMediaBottomSheetDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(reverseMediaBottomSheetDialogFragment, "this$0");
                reverseMediaBottomSheetDialogFragment.getViewModel().finishView();
                return;
        }
    }
}
