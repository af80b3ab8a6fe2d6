/*
 * Sends a click to one of five actions chosen by the construction index. These are deleting an
 * overlay photo, rotating a photo with click feedback, opening the transform section of a video,
 * redoing through the editor's content handler, or dismissing project settings. Toolbar paths do
 * nothing when no listener is attached, and the fragment paths reach the view model directly.
 */
package app.clicklisteners;

import android.view.View;

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import com.dormevan.splice.project.settings.ProjectSettingsFragment;
import app.editor.action2.ClipProperty;
import app.projectsettings.ProjectSettingsEvent;
import views.ViewHelpers;

public final class ProjectSettingsClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Must be the type the index expects, or the cast in onClick throws ClassCastException.
     */
    public final Object target$clicklisteners;

    public ProjectSettingsClickListener(Object obj, int i) {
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
                    listener.onDelete();
                }
                return;
            }
            case 1: {
                PhotoToolbarComponent component = (PhotoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                EditorToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onRotate();
                }
                return;
            }
            case 2: {
                VideoToolbarComponent component = (VideoToolbarComponent) this.target$clicklisteners;
                VideoToolbarListener listener = component.listener;
                if (listener != null) {
                    // The transform property is fixed, and no click feedback is played for this
                    // button.
                    listener.onSectionSelected(ClipProperty.TRANSFORM);
                }
                return;
            }
            case 3: {
                MainEditorFragment fragment = (MainEditorFragment) this.target$clicklisteners;
                // Redo uses the same content handler delegate that MainEditorClickListener uses
                // for undo.
                fragment.getViewModel().getContentHandlerDelegate$app().onRedo();
                return;
            }
            default: {
                ProjectSettingsFragment fragment = (ProjectSettingsFragment) this.target$clicklisteners;
                // Dismissal is posted as an event to the view model instead of closing the
                // fragment here.
                fragment.getViewModel().postAction(ProjectSettingsEvent.Dismiss.INSTANCE);
                return;
            }
        }
    }
}
