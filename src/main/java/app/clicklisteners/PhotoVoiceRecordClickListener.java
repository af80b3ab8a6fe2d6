/*
 * Handles five clicks chosen by the action code. The handlers cover the overlay photo duration
 * section, photo split, stopping voice recording, dismissing a dialog, and starting from project
 * settings. onClick maps the code to a branch index, and c casts the stored target to the type
 * that branch needs. Toolbar branches notify an optional listener. The settings branch calls
 * onStartClicked only once the view model has a state.
 */
package app.clicklisteners;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import app.editor.action2.ClipProperty;
import app.projectsettings.ProjectSettingsState;
import app.projectsettings.ProjectSettingsViewModel;
import app.util2.SharedHelpers;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VoiceRecordToolbarComponent;
import com.dormevan.splice.project.settings.ProjectSettingsFragment;
import ui.recycler.PopupWindowFactory;

public final class PhotoVoiceRecordClickListener implements View.OnClickListener {
    /**
     * 0 duration section, 1 photo split, 2 stop recording, 3 dismiss dialog; any other value,
     * including negatives, is the settings start.
     */
    public final int action;
    public final Object target;

    public PhotoVoiceRecordClickListener(Object target , int action) {
        this.action=action;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                c(0);return;
            case 1:
                c(1);return;
            case 2:
                c(2);return;
            case 3:
                c(3);return;
            default:
                c(4);return;
        }
    }
    /**
     * i is always 0 to 4, since onClick folds every other action into 4.
     */
    private void c(int i) {
        switch (i) {
            case 0:
                {
                    OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.target;
                    OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                    if (overlayPhotoToolbarListener != null) {
                        // Passes ClipProperty.DURATION without hiding popups first; only the photo
                        // split branch below hides them.
                        overlayPhotoToolbarListener.onSectionSelected(ClipProperty.DURATION);
                        return;
                    }
                    return;
                }
            case 1:
                {
                    PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.target;
                    // Popups are hidden before the split callback, whether or not a listener
                    // exists.
                    PopupWindowFactory.hidePopups(photoToolbarComponent);
                    EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                    if (editorToolbarCallbacks != null) {
                        editorToolbarCallbacks.onSplit();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VoiceRecordToolbarComponent voiceToolbarComponent = (VoiceRecordToolbarComponent) this.target;
                    // The voice record toolbar's listener is an EditorToolbarActions; stop is sent
                    // only when one is attached.
                    EditorToolbarActions editorToolbarActions = voiceToolbarComponent.listener;
                    if (editorToolbarActions != null) {
                        editorToolbarActions.onStop();
                        return;
                    }
                    return;
                }
            case 3:
                {
                    // The cast is only to DialogFragment, so any dialog fragment works as the
                    // target for action 3.
                    DialogFragment projectSettingsBottomSheet = (DialogFragment) this.target;
                    projectSettingsBottomSheet.dismiss();
                    return;
                }
            default:
                {
                    ProjectSettingsFragment projectSettingsFragment = (ProjectSettingsFragment) this.target;
                    ProjectSettingsViewModel viewModel = projectSettingsFragment.getViewModel();
                    ProjectSettingsState state = viewModel.getState();
                    // While getState returns null, the click is ignored and onStartClicked is not
                    // called.
                    if (state != null) {
                        viewModel.onStartClicked();
                        return;
                    }
                    return;
                }
        }
    }

}
