/*
 * Holds the views of a small menu with an about entry and a contact support entry, built from an
 * inflated view by bind. bind looks both entries up among the view's children and throws
 * NullPointerException naming the resource of the first one it cannot find. Because of that check,
 * a returned binding never holds a null button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.LayoutBinding;

public final class AboutMenuBinding implements LayoutBinding {

    public final LinearLayout root;

    public final TextView aboutButton;
    public final TextView contactSupportButton;

    public AboutMenuBinding(LinearLayout root, TextView aboutButton,
            TextView contactSupportButton) {
        this.root = root;
        this.aboutButton = aboutButton;
        this.contactSupportButton = contactSupportButton;
    }

    /**
     * The lookups run in order: about first, then contact support. Each id is saved in a local
     * before its lookup, so the failing branch can turn it into a resource name for the message.
     * The final cast throws ClassCastException if view is not a LinearLayout.
     */
    public static AboutMenuBinding bind(View view) {
        int aboutId = R.id.about;
        TextView aboutButton = (TextView) ViewBindings.findChildViewById(view, R.id.about);
        if (aboutButton != null) {
            int supportId = R.id.contact_support;
            TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(view, R.id.contact_support);
            if (contactSupportButton != null) {
                return new AboutMenuBinding((LinearLayout) view, aboutButton, contactSupportButton);
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(supportId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(aboutId)));
        }
    }
}
