/*
 * Handles clicks for five targets chosen by the constructor's index: closing the audio toolbar,
 * opening the filter section on the overlay photo toolbar, replace on the photo toolbar, adding an
 * audio file from a list holder, and returning project settings as a fragment result. Toolbar
 * cases forward to the listener field and skip the call when it is unset. The settings case posts
 * an event only when both a request key and a current state exist. No case here dismisses popups.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.music.ui.AudioItemViewHolder;
import app.projectsettings.ProjectSettingsEvent;
import app.projectsettings.ProjectSettingsState;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.project.settings.ProjectSettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import mvi.MviViewModel;

import java.util.Objects;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Values 0 to 3 are fixed cases; any other value runs the project settings branch.
     */
    public final int index;
    public final Object target;

    public SettingsClickListener2(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ProjectSettingsState state;
        switch (this.index) {
            case 0:
                AudioToolbarComponent audioToolbar = (AudioToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(audioToolbar, "this$0");
                AudioToolbarActions audioToolbarActions = audioToolbar.listener;
                if (audioToolbarActions == null) {
                    return;
                }
                audioToolbarActions.onClosed();
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbar = (OverlayPhotoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayPhotoToolbar, "this$0");
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbar.listener;
                if (overlayPhotoToolbarListener == null) {
                    return;
                }
                // Opens the FILTER section directly, where PhotoToolbarComponent's equivalents in
                // other classes go through onMarkerSet.
                overlayPhotoToolbarListener.onSectionSelected(ClipProperty.FILTER);
                return;
            case 2:
                PhotoToolbarComponent photoToolbar = (PhotoToolbarComponent) this.target;
                int initialIndex = PhotoToolbarComponent.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(photoToolbar, "this$0");
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbar.listener;
                if (editorToolbarCallbacks == null) {
                    return;
                }
                editorToolbarCallbacks.onReplace();
                return;
            case 3:
                AudioItemViewHolder.AddAudioViewHolder addAudioViewHolder = (AudioItemViewHolder.AddAudioViewHolder) this.target;
                int viewType = AudioItemViewHolder.AddAudioViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(addAudioViewHolder, "this$0");
                // The add-file callback is invoked with no null check, unlike the optional
                // listeners in the cases above.
                addAudioViewHolder.getOnAddAudioFileClicked().invoke();
                return;
            default:
                ProjectSettingsFragment projectSettingsFragment = (ProjectSettingsFragment) this.target;
                ProjectSettingsFragment.Companion companion = ProjectSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(projectSettingsFragment, "this$0");
                // The nav argument's request key becomes the first argument of SetFragmentResult;
                // when it is null the click does nothing.
                String projectId = projectSettingsFragment.getNavArgs().getRequestKey();
                if (projectId != null) {
                    MviViewModel viewModel = projectSettingsFragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    // The current state supplies the settings that are sent, and a null state,
                    // like a null key, means no event is posted.
                    state = (ProjectSettingsState) viewModel.getState();
                    if (state != null) {
                        viewModel.postAction(new ProjectSettingsEvent.SetFragmentResult(projectId, state.getProjectSettings()));
                    }
                }
                return;
        }
    }
}
