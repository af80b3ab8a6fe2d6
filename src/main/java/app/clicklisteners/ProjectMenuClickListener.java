/*
 * Routes a click, by construction index, to one of five actions. These are splitting an overlay
 * photo, setting a mask marker on a photo, locking a video, toggling editor playback, or asking
 * the project menu to close with a delete command. Toolbar cases go through the component's
 * listener and do nothing without one. Fragment cases go straight to the view model.
 */
package app.clicklisteners;

import android.view.View;

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import com.dormevan.splice.project.menu.ProjectMenuBottomSheetDialogFragment;
import app.editor.action2.ClipProperty;
import app.project.menu.ProjectMenuAction;
import app.project.menu.ProjectMenuCommand;
import app.project.menu.ProjectMenuViewModel;
import views.ViewHelpers;

public final class ProjectMenuClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Cast in onClick to the type the index requires; a mismatch throws ClassCastException.
     */
    public final Object target$clicklisteners;

    public ProjectMenuClickListener(Object obj, int i) {
        this.caseIndex$clicklisteners = i;
        this.target$clicklisteners = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                OverlayPhotoToolbarComponent component = (OverlayPhotoToolbarComponent) this.target$clicklisteners;
                OverlayPhotoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onSplit();
                }
                return;
            }
            case 1: {
                PhotoToolbarComponent component = (PhotoToolbarComponent) this.target$clicklisteners;
                EditorToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onMarkerSet(ClipProperty.MASK);
                }
                return;
            }
            case 2: {
                VideoToolbarComponent component = (VideoToolbarComponent) this.target$clicklisteners;
                // Of the three toolbar cases, only the video lock plays click feedback.
                ViewHelpers.performClickFeedback(component);
                VideoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onVideoLock();
                }
                return;
            }
            case 3: {
                MainEditorFragment fragment = (MainEditorFragment) this.target$clicklisteners;
                // Playback toggles on each tap, so the same button both starts and stops it.
                fragment.getViewModel().togglePlayback();
                return;
            }
            default: {
                ProjectMenuBottomSheetDialogFragment fragment = (ProjectMenuBottomSheetDialogFragment) this.target$clicklisteners;
                ProjectMenuViewModel viewModel = fragment.getViewModel();
                // The delete is not performed here. The command carrying the current project id is
                // wrapped in a navigate-back result and dispatched, leaving the handling to the
                // receiver of that result.
                viewModel.dispatch(new ProjectMenuAction.NavigateBackWithResult(new ProjectMenuCommand.Delete(viewModel.getProjectId())));
                return;
            }
        }
    }
}
