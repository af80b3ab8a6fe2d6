/*
 * Handles the confirm button of an edit-text dialog: it always hides the keyboard from the text
 * field first, then either hands the text to a callback or closes the dialog. The holder must
 * already contain a TextInputEditText when clicked.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.common.DialogHelper;

import com.google.android.material.textfield.TextInputEditText;

import refs.ValueHolder;

public final class EditTextConfirmListener implements View.OnClickListener {
    public final OnDialogActionListener callback;
    public final AlertDialog dialog;
    public final FragmentActivity host;
    public final ValueHolder editText;

    public EditTextConfirmListener(OnDialogActionListener onDialogActionListener, ValueHolder valueHolder, AlertDialog dialog, FragmentActivity host) {
        this.callback = onDialogActionListener;
        this.editText = valueHolder;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        OnDialogActionListener onDialogActionListener = this.callback;
        ValueHolder valueHolder = this.editText;
        AlertDialog dialog = this.dialog;
        FragmentActivity host = this.host;
        Intrinsics.checkNotNullParameter(valueHolder, "$editText");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(host, "$this_showEditAlert");
        // With a callback, the dialog stays open; the callback gets button -1, the value of
        // DialogInterface.BUTTON_POSITIVE, and must dismiss the dialog itself.
        if (onDialogActionListener != null) {
            DialogHelper.hideKeyboard(host, (View) valueHolder.value);
            // String.valueOf turns a null text into "null" rather than failing.
            onDialogActionListener.onAction(dialog, -1, String.valueOf(((TextInputEditText) valueHolder.value).getText()));
            return;
        }
        DialogHelper.hideKeyboard(host, (View) valueHolder.value);
        dialog.dismiss();
    }
}
