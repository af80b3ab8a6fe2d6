/*
 * Holds a root view with a PreviewMaskEditorView and a PreviewMaskView, built by bind. bind looks
 * up both among the root's children inside a labeled block and sends any miss to one shared throw.
 */
package app.ui.binding;

import android.view.View;

import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskEditorView;
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskView;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class PreviewMaskBinding implements LayoutBinding {
    public final View root;

    public final PreviewMaskEditorView maskEditor;
    public final PreviewMaskView mask;

    public PreviewMaskBinding(View root, PreviewMaskEditorView maskEditor, PreviewMaskView mask) {
        this.root = root;
        this.maskEditor = maskEditor;
        this.mask = mask;
    }

    /**
     * Looks up both views under rootView (R.layout.component_preview_mask). Throws
     * NullPointerException naming the first missing id.
     */
    public static PreviewMaskBinding bind(View rootView) {
        // id is set before each lookup, so after a break it identifies the missing view.
        int id;
        // The mask editor is checked before the mask, so a root missing both reports mask_editor.
        // Finding both skips the throw by returning from inside the block.
        missingId: {
            id = R.id.mask_editor;
            PreviewMaskEditorView maskEditor = ViewBindings.findChildViewById(rootView, id);
            if (maskEditor == null) {
                break missingId;
            }

            id = R.id.mask;
            PreviewMaskView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }
            return new PreviewMaskBinding(rootView, maskEditor, mask);
        }
        // Reached only by a break; the saved id is resolved to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
