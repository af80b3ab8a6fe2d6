/*
 * Maps each of nine click indices to one action on a toolbar, the timeline, or a fragment, casting
 * the stored target to the type that index needs. Indices 0 to 3 work on UI components: they add a
 * color item, split an overlay video, reset a photo, and clear the timeline selection. Index 4
 * through the default reach a fragment's view model. They pick full HD export, toggle the folder
 * list, choose extraction, start a rename, or accept the terms of service.
 */
package app.clicklisteners;

import android.view.View;

import app.audiomenu.AudioFileMenuAction;
import app.audiomenu.AudioFileMenuViewModel;
import app.audiomenu.MenuOption;
import kotlin.jvm.functions.Function1;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.timeline.ui.TimelineView;
import com.dormevan.splice.export.settings.ProjectExportSettingsFragment;
import com.dormevan.splice.mediaselection.SelectMediaFragment;
import com.dormevan.splice.music.ImportSelectionBottomSheetDialogFragment;
import com.dormevan.splice.music.ImportType;
import com.dormevan.splice.music.ui.menu.AudioFileMenuBottomSheetDialogFragment;
import com.dormevan.splice.startup.LegalFragment;
import app.editor.action2.ClipProperty;
import app.editor.model.Resolution;
import app.media.SelectMediaState;
import app.music.details.ImportDialogEvent;
import app.startup.LegalViewModel;
import app.startup.TermsOfServicesAcceptedCoroutine;
import app.music.details.MusicCollectionActionHandler;
import app.media.SelectMediaViewModel;
import views.ViewHelpers;

public final class MenuClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Its runtime type must match the case index: one of four components for 0 to 3, or one of
     * five fragments for the rest. Otherwise the cast throws ClassCastException.
     */
    public final Object target$clicklisteners;

    public MenuClickListener(Object obj, int i) {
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
                    listener.onItemAdded(ClipProperty.COLOR);
                }
                return;
            }
            case 1: {
                OverlayVideoToolbarComponent component = (OverlayVideoToolbarComponent) this.target$clicklisteners;
                // The split and reset buttons play click feedback before the listener is looked
                // up, so it plays even without a listener. The color button plays none.
                ViewHelpers.performClickFeedback(component);
                OverlayVideoActions listener = component.listener;
                if (listener != null) {
                    listener.onSplit();
                }
                return;
            }
            case 2: {
                PhotoToolbarComponent component = (PhotoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                EditorToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onReset();
                }
                return;
            }
            case 3: {
                TimelineView timelineView = (TimelineView) this.target$clicklisteners;
                Function1 selectionCallback = timelineView.getOnSelectionChangedListener();
                if (selectionCallback != null) {
                    // The callback is handed null rather than a selection. With no callback
                    // registered, the click has no effect.
                    selectionCallback.invoke(null);
                }
                return;
            }
            case 4: {
                ProjectExportSettingsFragment fragment = (ProjectExportSettingsFragment) this.target$clicklisteners;
                // Full HD is a fixed constant here. The HD button in SettingsClickListener passes
                // RES_HD through the same view model method.
                fragment.getViewModel().onResolutionChanged(Resolution.RES_FULL_HD);
                return;
            }
            case 5: {
                SelectMediaFragment fragment = (SelectMediaFragment) this.target$clicklisteners;
                SelectMediaViewModel viewModel = fragment.getViewModel();
                // A null state leaves the folder list unchanged; otherwise only its flag is flipped.
                viewModel.toggleFolderList();
                return;
            }
            case 6: {
                ImportSelectionBottomSheetDialogFragment fragment = (ImportSelectionBottomSheetDialogFragment) this.target$clicklisteners;
                MusicCollectionActionHandler viewModel = fragment.getViewModel();
                // Extraction is the counterpart of the import choice handled in
                // SettingsClickListener, and both go through the same import selection view model.
                viewModel.onExtractSelected();
                return;
            }
            case 7: {
                AudioFileMenuBottomSheetDialogFragment fragment = (AudioFileMenuBottomSheetDialogFragment) this.target$clicklisteners;
                AudioFileMenuViewModel viewModel = fragment.getViewModel();
                viewModel.onRenameClicked();
                return;
            }
            default: {
                LegalFragment fragment = (LegalFragment) this.target$clicklisteners;
                LegalViewModel viewModel = fragment.getViewModel();
                // Every index from 8 upward lands here and accepts the terms of service.
                viewModel.onTosAccepted();
                return;
            }
        }
    }
}
