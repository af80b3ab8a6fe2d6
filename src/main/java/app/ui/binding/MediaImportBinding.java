/*
 * Holds the extract from video and import from files entries of a media import menu, built by
 * bind. bind looks up both entries among the view's children and throws NullPointerException
 * naming the resource of the first one missing. Because of that check, a returned binding never
 * holds a null button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.LayoutBinding;

public final class MediaImportBinding implements LayoutBinding {

    public final LinearLayout root;
    public final TextView extractButton;
    public final TextView importButton;

    public MediaImportBinding(LinearLayout root, TextView extractButton, TextView importButton) {
        this.root = root;
        this.extractButton = extractButton;
        this.importButton = importButton;
    }

    /**
     * Extract is checked before import, so a layout lacking both reports extract_from_video. Each
     * id is kept in a local so its failing branch can resolve the name. The final cast assumes
     * view is a LinearLayout.
     */
    public static MediaImportBinding bind(View view) {
        int extractId = R.id.extract_from_video;
        TextView extractButton = (TextView) ViewBindings.findChildViewById(view, R.id.extract_from_video);
        if (extractButton != null) {
            int importId = R.id.import_from_files;
            TextView importButton = (TextView) ViewBindings.findChildViewById(view, R.id.import_from_files);
            if (importButton != null) {
                return new MediaImportBinding((LinearLayout) view, extractButton, importButton);
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(importId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(extractId)));
        }
    }

}
