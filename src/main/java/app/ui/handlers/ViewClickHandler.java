/*
 * One click listener class serves several unrelated targets. The constructor stores a target
 * object and an integer, and onClick switches on that integer to cast the target and run one
 * action. Codes 0 to 5 expect an edit-text fragment, blank toolbar, overlay video toolbar, video
 * toolbar, export settings fragment and reverse media sheet in turn. Any other code treats the
 * target as a LegalFragment. The same target type gives a different action here than in
 * ActionClickListener, so a target and code must be paired with the right class. A mismatch throws
 * ClassCastException on click.
 */
package app.ui.handlers;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;
import app.clicklisteners.BlankToolbarCallbacks;
import app.clicklisteners.OverlayVideoActions;
import app.clicklisteners.VideoToolbarListener;
import app.editor.model.Resolution;
import app.startup.LegalViewModel;
import reverse.media.ReverseUiEvent;

import com.dormevan.splice.common.ui.EditTextFragment;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.export.settings.ProjectExportSettingsFragment;
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment;
import com.dormevan.splice.startup.LegalFragment;

import java.util.Objects;

import ui.recycler.PopupWindowFactory;

public final class ViewClickHandler implements View.OnClickListener {
    // Selects which click action onClick performs on the target
    public final int classId;
    /**
     * Held as a strong reference for as long as the listener lives; its runtime type must match
     * the case chosen by classId.
     */
    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                EditTextFragment editTextFragment = (EditTextFragment) this.target;
                EditTextFragment.Companion companion = EditTextFragment.Companion;
                Intrinsics.checkNotNullParameter(editTextFragment, "this$0");
                // Saves the typed result and closes the fragment, the same path the Done action
                // takes when the text is not blank.
                editTextFragment.saveResultAndClose();
                return;
            case 1:
                BlankToolbarComponent blankToolbarComponent = (BlankToolbarComponent) this.target;
                int i = BlankToolbarComponent.defaultIndex;
                Intrinsics.checkNotNullParameter(blankToolbarComponent, "this$0");
                // The popup is dismissed before the listener is looked up, so it closes even when
                // no listener is set. onAddBlank runs only when one is.
                PopupWindowFactory.dismiss(blankToolbarComponent);
                BlankToolbarCallbacks blankToolbarCallbacks = blankToolbarComponent.listener;
                if (blankToolbarCallbacks != null) {
                    blankToolbarCallbacks.onAddBlank();
                    return;
                }
                return;
            case 2:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                int i2 = OverlayVideoToolbarComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(overlayVideoToolbarComponent, "this$0");
                // The popup is dismissed first, then onAudioLevelReset runs if a listener is set.
                PopupWindowFactory.dismiss(overlayVideoToolbarComponent);
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onAudioLevelReset();
                    return;
                }
                return;
            case 3:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                int i3 = VideoToolbarComponent.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(videoToolbarComponent, "this$0");
                // Unlike codes 1 and 2, this case leaves the popup open and only calls
                // onVideoDuplicate when a listener is set.
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onVideoDuplicate();
                    return;
                }
                return;
            case 4:
                ProjectExportSettingsFragment projectExportSettingsFragment = (ProjectExportSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(projectExportSettingsFragment, "this$0");
                // Always selects the fixed RES_LARGE resolution; it takes nothing from the clicked
                // view.
                projectExportSettingsFragment.getViewModel().onResolutionChanged(Resolution.RES_LARGE);
                return;
            case 5:
                ReverseMediaBottomSheetDialogFragment reverseMediaBottomSheetDialogFragment = (ReverseMediaBottomSheetDialogFragment) this.target;
                ReverseMediaBottomSheetDialogFragment.Companion companion2 = ReverseMediaBottomSheetDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(reverseMediaBottomSheetDialogFragment, "this$0");
                // Sends a Dismissed event to the reverse sheet's view model instead of calling
                // finishView directly, as ActionClickListener's default case does.
                reverseMediaBottomSheetDialogFragment.getViewModel().dispatch(ReverseUiEvent.Dismissed.INSTANCE);
                return;
            default:
                // Every code outside 0 to 5, negatives included, lands here and records privacy
                // policy acceptance.
                LegalFragment legalFragment = (LegalFragment) this.target;
                Intrinsics.checkNotNullParameter(legalFragment, "this$0");
                LegalViewModel viewModel = legalFragment.getViewModel();
                // Throws NullPointerException when the fragment has no view model, so the
                // acceptance is not recorded in that case.
                Objects.requireNonNull(viewModel);
                viewModel.onPrivacyPolicyAccepted();
                return;
        }
    }
}
