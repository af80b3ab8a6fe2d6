/*
 * Holds the shortcut menu's root, its card and the two LinearLayout containers, built by inflate
 * or bind from the shortcut_view layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

/**
 * The shortcut menu: a row of items in a card, with a hidden card above it for a submenu.
 */
public final class ShortcutViewBinding implements LayoutBinding {
    /**
     * Public, and set directly from the view given to bind.
     */
    public final LinearLayout root;

    public final MaterialCardView submenuCard;
    public final LinearLayout submenuContainer;
    public final LinearLayout container;

    public ShortcutViewBinding(LinearLayout root, MaterialCardView submenuCard, LinearLayout submenuContainer, LinearLayout container) {
        this.root = root;
        this.submenuCard = submenuCard;
        this.submenuContainer = submenuContainer;
        this.container = container;
    }

    /**
     * Inflates the menu and attaches it to parent.
     */
    public static ShortcutViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false and then always added, so parent must be non-null; the
        // binding returned wraps the inflated menu, not the parent.
        View root = inflater.inflate(R.layout.shortcut_view, parent, false);
        parent.addView(root);
        return bind(root);
    }

    public static ShortcutViewBinding bind(View rootView) {
        // findViewById also checks rootView itself and returns null for an absent id, so a missing
        // view gives a null field here instead of an exception. container is found by
        // shortcut_container, not by an id named container.
        return new ShortcutViewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.submenu_card),
                rootView.findViewById(R.id.submenu_container),
                rootView.findViewById(R.id.shortcut_container));
    }
}
