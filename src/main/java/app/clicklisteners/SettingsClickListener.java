/*
 * Dispatches one of eight click actions by the index fixed at construction, covering toolbar
 * buttons, a transition view's own callback, and several screen-level choices. The toolbar cases
 * add a background item, pick volume for an overlay video, or reset a transition, each only when a
 * listener is attached. The remaining cases pick HD export, choose import, cancel a media
 * reversal, or cancel the terms of service.
 */
package app.clicklisteners;

import android.view.View;

import kotlin.jvm.functions.Function0;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.TransitionToolbarComponent;
import com.dormevan.splice.export.settings.ProjectExportSettingsFragment;
import com.dormevan.splice.music.ImportSelectionBottomSheetDialogFragment;
import com.dormevan.splice.music.ImportType;
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment;
import com.dormevan.splice.startup.LegalFragment;
import app.editor.action2.ClipProperty;
import app.editor.model.Resolution;
import app.music.details.ImportDialogEvent;
import reverse.media.ReverseMediaViewModel;
import reverse.media.ReverseUiEvent;
import app.startup.LegalViewModel;
import app.startup.TermsOfServicesDismissedCoroutine;
import kotlinx.coroutines.Job;
import app.timeline.clip.TransitionView;
import kotlin.Unit;
import app.music.details.MusicCollectionActionHandler;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Its runtime type is set by the index: a component for 0 to 2, a transition view for 3, and a
     * fragment otherwise. A mismatch throws ClassCastException.
     */
    public final Object target$clicklisteners;

    public SettingsClickListener(Object obj, int i) {
        this.caseIndex$clicklisteners = i;
        this.target$clicklisteners = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                BlankToolbarComponent component = (BlankToolbarComponent) this.target$clicklisteners;
                BlankToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onItemAdded(ClipProperty.BACKGROUND);
                }
                return;
            }
            case 1: {
                OverlayVideoToolbarComponent component = (OverlayVideoToolbarComponent) this.target$clicklisteners;
                OverlayVideoActions listener = component.listener;
                if (listener != null) {
                    // Volume is the fixed property chosen, and no click feedback is played for
                    // this button.
                    listener.onPropertyChosen(ClipProperty.VOLUME);
                }
                return;
            }
            case 2: {
                TransitionToolbarComponent component = (TransitionToolbarComponent) this.target$clicklisteners;
                TransitionToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onTransitionReset();
                }
                return;
            }
            case 3: {
                TransitionView transitionView = (TransitionView) this.target$clicklisteners;
                // The view's optional click callback is forwarded. If none is set, the click has
                // no effect.
                Function0<Unit> clickCallback = transitionView.getOnClick();
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                return;
            }
            case 4: {
                ProjectExportSettingsFragment fragment = (ProjectExportSettingsFragment) this.target$clicklisteners;
                fragment.getViewModel().onResolutionChanged(Resolution.RES_HD);
                return;
            }
            case 5: {
                ImportSelectionBottomSheetDialogFragment fragment = (ImportSelectionBottomSheetDialogFragment) this.target$clicklisteners;
                MusicCollectionActionHandler viewModel = fragment.getViewModel();
                // Import pairs with the extract choice in MenuClickListener, on the same view
                // model.
                viewModel.onImportSelected();
                return;
            }
            case 6: {
                ReverseMediaBottomSheetDialogFragment fragment = (ReverseMediaBottomSheetDialogFragment) this.target$clicklisteners;
                ReverseMediaViewModel viewModel = fragment.getViewModel();
                // A reversal may not be running, so the job can be null and is only cancelled when
                // present.
                Job reverseJob = viewModel.getReverseJob();
                if (reverseJob != null) {
                    reverseJob.cancel(null);
                }
                // Cancelled is dispatched after the cancel request whether or not a job existed,
                // so the screen always receives a result.
                viewModel.dispatch(ReverseUiEvent.ReverseUiEventResult.Cancelled.INSTANCE);
                return;
            }
            default: {
                LegalFragment fragment = (LegalFragment) this.target$clicklisteners;
                LegalViewModel viewModel = fragment.getViewModel();
                // Every index from 7 upward cancels the terms of service; the accept path is in
                // MenuClickListener.
                viewModel.onTosCanceled();
                return;
            }
        }
    }
}
