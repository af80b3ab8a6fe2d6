/*
 * Passes the last selected item to a callback when a dialog button is clicked: the holder's Pair
 * supplies the position and the item text, along with the dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import refs.ValueHolder;
import kotlin.Pair;

public final class SelectedItemClickListener implements DialogInterface.OnClickListener {
    public final OnDialogActionWithValueListener callback;
    public final ValueHolder selectedItem;

    public SelectedItemClickListener(OnDialogActionWithValueListener onDialogActionWithValueListener, ValueHolder valueHolder) {
        this.callback = onDialogActionWithValueListener;
        this.selectedItem = valueHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OnDialogActionWithValueListener onDialogActionWithValueListener = this.callback;
        ValueHolder valueHolder = this.selectedItem;
        Intrinsics.checkNotNullParameter(valueHolder, "$selectedItem");
        Intrinsics.checkNotNull(dialogInterface, "dialog");
        // Requires a selection to exist and its item to be a String; the second element is cast
        // before the callback runs.
        Pair pair2 = (Pair) valueHolder.value;
        onDialogActionWithValueListener.onAction(dialogInterface, i, (Integer) pair2.getFirst(), (String) pair2.getSecond());
    }
}
