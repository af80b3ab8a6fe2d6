/*
 * Records which list item was tapped and then forwards the tap: the holder receives a Pair of
 * position and item, which a dialog button listener can read later.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import refs.ValueHolder;
import kotlin.Pair;

public final class ItemSelectionListener implements AdapterView.OnItemClickListener {
    public final AdapterView.OnItemClickListener delegate;
    public final List items;
    public final ValueHolder selectedItem;

    public ItemSelectionListener(ValueHolder valueHolder, List list, AdapterView.OnItemClickListener onItemClickListener) {
        this.selectedItem = valueHolder;
        this.items = list;
        this.delegate = onItemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ValueHolder valueHolder = this.selectedItem;
        List list = this.items;
        AdapterView.OnItemClickListener onItemClickListener = this.delegate;
        Intrinsics.checkNotNullParameter(valueHolder, "$selectedItem");
        Intrinsics.checkNotNullParameter(list, "$items");
        // Position indexes the captured list, so a tap at position 2 stores (2, list.get(2)); a
        // position beyond the list throws.
        valueHolder.value = new Pair(Integer.valueOf(i), list.get(i));
        // Forwarding comes after the store, so the delegate can already read the new selection.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapterView, view, i, j);
        }
    }
}
