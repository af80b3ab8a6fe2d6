/*
 * Handles six click actions picked by the construction index. These are deleting the selected
 * blank item, deleting an overlay video, resetting the video style, starting export, dismissing a
 * music collection, and cancelling a media reversal. The three toolbar cases each play click
 * feedback first and then call their listener only if one is attached. Export depends on the view
 * model's current state, and the reversal cancel mirrors the one in SettingsClickListener.
 */
package app.clicklisteners;

import android.view.View;

import analytics2.AnalyticsEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.export.settings.ProjectExportSettingsFragment;
import com.dormevan.splice.music.MusicCollectionDetailsFragment;
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment;
import exportsettings.ExportSettingsEvent;
import exportsettings.ProjectExportSettingsState;
import exportsettings.ProjectExportSettingsViewModel;
import app.music.details.MusicCollectionUiEvent;
import reverse.media.ReverseMediaViewModel;
import reverse.media.ReverseUiEvent;
import kotlinx.coroutines.Job;
import views.ViewHelpers;

public final class ToolbarClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Cast in onClick to a blank, overlay video or video toolbar, or to one of three fragments,
     * according to the index.
     */
    public final Object target$clicklisteners;

    public ToolbarClickListener(Object obj, int i) {
        this.caseIndex$clicklisteners = i;
        this.target$clicklisteners = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only the export case assigns this, and it stays null unless the state is
        // ConfigureSettings.
        ProjectExportSettingsState.ConfigureSettings configureSettings = null;
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                BlankToolbarComponent component = (BlankToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                BlankToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onDeleteSelected();
                }
                return;
            }
            case 1: {
                OverlayVideoToolbarComponent component = (OverlayVideoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                OverlayVideoActions listener = component.listener;
                if (listener != null) {
                    listener.onDelete();
                }
                return;
            }
            case 2: {
                VideoToolbarComponent component = (VideoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                VideoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onVideoStyleReset();
                }
                return;
            }
            case 3: {
                ProjectExportSettingsFragment fragment = (ProjectExportSettingsFragment) this.target$clicklisteners;
                ProjectExportSettingsViewModel viewModel = fragment.getViewModel();
                // The state is read once per click. If it is ConfigureSettings, the cast succeeds
                // and export begins. Any other state, or null, fails the instanceof check and the
                // click is ignored.
                Object state = viewModel.getState();
                if (state instanceof ProjectExportSettingsState.ConfigureSettings) {
                    configureSettings = (ProjectExportSettingsState.ConfigureSettings) state;
                }
                if (configureSettings != null) {
                    viewModel.onExportButtonClicked();
                }
                return;
            }
            case 4: {
                MusicCollectionDetailsFragment fragment = (MusicCollectionDetailsFragment) this.target$clicklisteners;
                // Dismissal is posted to the view model as an event rather than closing the
                // fragment directly.
                fragment.getViewModel().postAction(MusicCollectionUiEvent.DismissEvent.INSTANCE);
                return;
            }
            default: {
                ReverseMediaBottomSheetDialogFragment fragment = (ReverseMediaBottomSheetDialogFragment) this.target$clicklisteners;
                ReverseMediaViewModel viewModel = fragment.getViewModel();
                // The job is null when no reversal is in progress. The cancel is then skipped, but
                // Cancelled is still dispatched afterwards.
                Job reverseJob = viewModel.getReverseJob();
                if (reverseJob != null) {
                    reverseJob.cancel(null);
                }
                viewModel.dispatch(ReverseUiEvent.ReverseUiEventResult.Cancelled.INSTANCE);
                return;
            }
        }
    }
}
