/*
 * Sends a click to one of six handlers, selected by the action code given at construction. The
 * handlers cover overlay photo redo, photo export, the video crop section, editor back navigation,
 * showing full-screen preview controls, and duplicating a project from the project menu. onClick
 * maps the code to a branch index, and c casts the single stored target to that branch's type.
 * Toolbar branches go through an optional listener; fragment branches call their view model. The
 * project-menu branch builds its command from the view model's current project id and name.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.fullscreenpreview.FullScreenPreviewEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import com.dormevan.splice.fullscreenpreview.FullScreenPreviewFragment;
import com.dormevan.splice.project.menu.ProjectMenuBottomSheetDialogFragment;
import app.project.menu.ProjectMenuAction;
import app.project.menu.ProjectMenuCommand;
import app.project.menu.ProjectMenuViewModel;
import ui.recycler.PopupWindowFactory;

public final class EditorScreenClickListener implements View.OnClickListener {
    /**
     * 0 redo, 1 export, 2 crop section, 3 go back, 4 show controls; any other value duplicates the
     * project.
     */
    public final int action;
    public final Object target;

    /**
     * Stores the target as given; nothing is cast until a click arrives.
     */
    public EditorScreenClickListener(Object obj , int action) {
        this.action=action;
        this.target=obj;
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
            case 4:
                c(4);return;
            default:
                c(5);return;
        }
    }
    /**
     * i is always 0 to 5, because onClick folds every other action into 5. A target of the wrong
     * type throws ClassCastException on the cast.
     */
    private void c(int i){
        switch(i) {
            case 0:
                {
                    OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.target;
                    // The overlay photo and photo branches hide popups before notifying their
                    // listeners; the video branch does not.
                    PopupWindowFactory.hidePopups(overlayPhotoToolbarComponent);
                    OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                    if (overlayPhotoToolbarListener != null) {
                        overlayPhotoToolbarListener.onRedo();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.target;
                    PopupWindowFactory.hidePopups(photoToolbarComponent);
                    EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                    if (editorToolbarCallbacks != null) {
                        editorToolbarCallbacks.onExport();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    // Casts and reads the listener in one step; a missing listener leaves the
                    // click unhandled.
                    VideoToolbarListener videoToolbarListener = ((VideoToolbarComponent) this.target).listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onSectionSelected(ClipProperty.CROP);
                        return;
                    }
                    return;
                }
            case 3:
                {
                    MainEditorFragment mainEditorFragment = (MainEditorFragment) this.target;
                    // Back navigation goes through the editor view model's main action handler
                    // delegate rather than through the fragment.
                    mainEditorFragment.getViewModel().getMainActionHandlerDelegate$app().goBack();
                    return;
                }
            case 4:
                {
                    FullScreenPreviewFragment fullScreenPreviewFragment = (FullScreenPreviewFragment) this.target;
                    // Posts the shared ShowControls instance to the full-screen preview view
                    // model, so every tap sends the same event object.
                    fullScreenPreviewFragment.getViewModel().postAction(FullScreenPreviewEvent.ShowControls.INSTANCE);
                    return;
                }
            default:
                {
                    ProjectMenuBottomSheetDialogFragment projectMenuBottomSheetDialogFragment = (ProjectMenuBottomSheetDialogFragment) this.target;
                    ProjectMenuViewModel projectMenuMviViewModel = projectMenuBottomSheetDialogFragment.getViewModel();
                    // Reads the project id and name at click time and wraps them in a Duplicate
                    // command inside NavigateBackWithResult. The dispatched action therefore
                    // carries whatever project the view model holds at that moment.
                    projectMenuMviViewModel.dispatch(new ProjectMenuAction.NavigateBackWithResult(new ProjectMenuCommand.Duplicate(projectMenuMviViewModel.getProjectId(), projectMenuMviViewModel.getProjectName())));
                    return;
                }
        }
    }

    }
