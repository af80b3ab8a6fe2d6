/*
 * Binds a settings prompt layout whose root is a ConstraintLayout to typed references for its
 * child views. The static bind method looks up five required children by id in a fixed order and
 * passes them, with the root, to the constructor. If any lookup fails, it throws a
 * NullPointerException naming the id that could not be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.splice.video.editor.R;

public final class OpenSettingsBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;
    public final android.widget.TextView bodyText;
    public final com.google.android.material.button.MaterialButton positiveButton;
    public final android.widget.TextView subtitleText;

    public OpenSettingsBinding2(
            ConstraintLayout constraintLayout,
            android.widget.TextView textView,
            ImageView imageView,
            android.widget.TextView textView2,
            com.google.android.material.button.MaterialButton materialButton,
            android.widget.TextView textView3) {
        this.rootView = constraintLayout;
        this.bodyText = textView;
        this.positiveButton = materialButton;
        this.subtitleText = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received as its view argument.
        return rootView;
    }

    /**
     * Each check nests inside the previous one, and i always holds the id most recently tried. If,
     * for example, the header ImageView is absent, i equals R.id.open_settings_header at the
     * throw, and later ids are never looked up. The root is cast to ConstraintLayout without a
     * check, so a root of another type fails with ClassCastException rather than the message
     * below.
     */
    public static OpenSettingsBinding2 bind(View view) {
        int i = R.id.open_settings_body;
        android.widget.TextView textView = (android.widget.TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.open_settings_header;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.open_settings_heading;
                android.widget.TextView textView2 = (android.widget.TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.open_settings_positive_cta;
                    com.google.android.material.button.MaterialButton materialButton = (com.google.android.material.button.MaterialButton) ViewBindings.findChildViewById(view, i);
                    if (materialButton != null) {
                        i = R.id.open_settings_subtitle;
                        android.widget.TextView textView3 = (android.widget.TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            return new OpenSettingsBinding2(
                                    (ConstraintLayout) view,
                                    textView,
                                    imageView,
                                    textView2,
                                    materialButton,
                                    textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
