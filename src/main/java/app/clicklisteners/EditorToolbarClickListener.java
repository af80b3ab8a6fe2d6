/*
 * Handles three toolbar buttons on the caption, overlay video and video toolbars: caption style
 * change, overlay split and video split. onClick maps the action to a branch index, and c casts
 * the stored layout to the matching component. Each branch hides that component's popups first,
 * then notifies the listener if one is set.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import ui.recycler.PopupWindowFactory;

public final class EditorToolbarClickListener implements View.OnClickListener {
    /**
     * 0 caption style, 1 overlay split; any other value, including negatives, splits the video.
     */
    public final  int action ;
    public final Object target;

    /**
     * Accepts only a LinearLayout, yet each branch casts the target to a toolbar component type.
     * The layout passed in must therefore be an instance of the component that matches action.
     */
    public EditorToolbarClickListener(LinearLayout target , int action) {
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
            default:
                c(2);return;
        }
    }
    /**
     * i is 0, 1 or 2, since onClick sends every action other than 0 and 1 to 2.
     */
    private void c(int i){
        switch (i) {
            case 0:
                {
                    CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.target;
                    // Every branch in this class hides popups before calling its listener, and
                    // does so even when the listener is null.
                    PopupWindowFactory.hidePopups(captionToolbarComponent);
                    CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                    if (captionToolbarActions != null) {
                        captionToolbarActions.onStyleChanged();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                    PopupWindowFactory.hidePopups(overlayVideoToolbarComponent);
                    OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                    if (overlayVideoActions != null) {
                        overlayVideoActions.onSplit();
                        return;
                    }
                    return;
                }
            default:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    // Default branch: action 2 or any unlisted value. The target must be a
                    // VideoToolbarComponent.
                    PopupWindowFactory.hidePopups(videoToolbarComponent);
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onVideoSplit();
                        return;
                    }
                    return;
                }
        }
    }
}
