/*
 * Holds the delete and rename entries of an audio file options menu, built from an inflated view
 * by bind. bind looks up both entries among the view's children and throws NullPointerException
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

public final class AudioFileOptionsBinding implements LayoutBinding {

    public final LinearLayout root;

    public final TextView deleteButton;
    public final TextView renameButton;
    public AudioFileOptionsBinding(LinearLayout root, TextView deleteButton, TextView renameButton) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.renameButton = renameButton;
    }

    /**
     * Delete is checked before rename, so a layout missing both reports audio_file_delete. Each id
     * is kept in a local so its failing branch can resolve the resource name. The cast to
     * LinearLayout assumes view is the layout root.
     */
    public static AudioFileOptionsBinding bind(View view) {
        int deleteId = R.id.audio_file_delete;
        TextView deleteButton = (TextView) ViewBindings.findChildViewById(view, R.id.audio_file_delete);
        if (deleteButton != null) {
            int renameId = R.id.audio_file_rename;
            TextView renameButton = (TextView) ViewBindings.findChildViewById(view, R.id.audio_file_rename);
            if (renameButton != null) {
                return new AudioFileOptionsBinding((LinearLayout) view, deleteButton, renameButton);
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(renameId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(deleteId)));
        }
    }
}
