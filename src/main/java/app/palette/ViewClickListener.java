package app.palette;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ContextualPlayerBinding;

import app.lifecycle.g_2;

import ko.l_2;

import app.music.ui.SongItemViewHolder;

import app.timeline.TimelineUtils;

/**
 * The kind value decides how target and payload are cast, so they must be passed as a matching
 * pair or the click throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewClickListener(final RecyclerView.a0_2 target,
                             final Object payload,
                             final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(final View view) {
        // kind 0: a color item was clicked; any other kind: the mic icon was clicked
        switch (kind) {
            case 0: {
                final PaletteViewHolder.ColorViewHolder thiz =
                        (PaletteViewHolder.ColorViewHolder) target;
                final PaletteItem item = (PaletteItem) payload;

                g_2.h(thiz, "this$0");
                g_2.h(item, "$item");

                ((l_2) thiz.onColorClicked).e(item);
                return;
            }

            // Every kind other than 0 lands here, so an unexpected kind is handled as a mic click.
            default: {
                final SongItemViewHolder.SongContextualPlayerViewHolder thiz =
                        (SongItemViewHolder.SongContextualPlayerViewHolder) target;
                final ContextualPlayerBinding binding = (ContextualPlayerBinding) payload;
                final int viewType = SongItemViewHolder.SongContextualPlayerViewHolder.VIEW_TYPE;

                g_2.h(thiz, "this$0");
                g_2.h(binding, "$this_with");

                final ImageView micIcon = binding.micIcon;
                g_2.g(micIcon, "micIcon");
                // The anchor comes from the binding's mic icon, not from the clicked view
                // argument.
                thiz.onMicClicked.e(TimelineUtils.getViewAnchorPoint(micIcon));
                return;
            }
        }
    }
}
