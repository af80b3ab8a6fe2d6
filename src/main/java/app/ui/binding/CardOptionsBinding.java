/*
 * Plain holder for a root view, a MaterialCardView and the two LinearLayout panels named left and
 * right. The constructor assigns all four to final public fields without any lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import viewbinding.LayoutBinding;

public final class CardOptionsBinding implements LayoutBinding {
    public final View root;

    public final LinearLayout leftPanel;
    public final MaterialCardView card;
    public final LinearLayout rightPanel;

    public CardOptionsBinding(View root, LinearLayout leftPanel, MaterialCardView card, LinearLayout rightPanel) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.card = card;
        this.rightPanel = rightPanel;
    }
}
