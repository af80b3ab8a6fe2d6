/*
 * One click handler serves two kinds of row. The kind field decides how target and payload are
 * read: either as a color view holder and a palette item, or as a contextual player holder and its
 * binding. Kind 0 passes the item to onColorClicked, and every other kind passes the mic icon's
 * anchor point to onMicClicked.
 */
package app.palette;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ContextualPlayerBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.music.ui.SongItemViewHolder;

import app.timeline.TimelineUtils;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Only 0 is matched, so every other value, negatives included, takes the mic branch; target
     * and payload must fit the chosen kind or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewClickListener(final RecyclerView.ViewHolder target,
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

                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");

                ((Function1) thiz.onColorClicked).invoke(item);
                return;
            }

            default: {
                final SongItemViewHolder.SongContextualPlayerViewHolder thiz =
                        (SongItemViewHolder.SongContextualPlayerViewHolder) target;
                final ContextualPlayerBinding binding = (ContextualPlayerBinding) payload;
                final int viewType = SongItemViewHolder.SongContextualPlayerViewHolder.VIEW_TYPE;

                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");

                final ImageView micIcon = binding.micIcon;
                // The callback receives whatever anchor point TimelineUtils derives from this
                // row's mic icon.
                Intrinsics.checkNotNullExpressionValue(micIcon, "micIcon");
                thiz.onMicClicked.invoke(TimelineUtils.INSTANCE.getViewAnchorPoint(micIcon));
                return;
            }
        }
    }
}
