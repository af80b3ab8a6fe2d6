package app.ui;

import androidx.appcompat.app.b_2;
import androidx.fragment.app.u_2;

import android.view.View;

import checks.NullChecks;
import app.common.DialogHelper;

import com.google.android.material.textfield.TextInputEditText;

import refs.ValueHolder;

/**
 * Confirm handler for a text-entry dialog. It hides the keyboard first, then passes the text to
 * the callback or dismisses the dialog.
 */
public final class EditTextConfirmListener implements View.OnClickListener {
    public final OnDialogActionListener callback;
    public final b_2 dialog;
    public final u_2 host;
    public final ValueHolder editText;

    public EditTextConfirmListener(OnDialogActionListener onDialogActionListener, ValueHolder valueHolder, b_2 dialog, u_2 host) {
        this.callback = onDialogActionListener;
        this.editText = valueHolder;
        this.dialog = dialog;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        OnDialogActionListener onDialogActionListener = this.callback;
        ValueHolder valueHolder = this.editText;
        b_2 dialog = this.dialog;
        u_2 host = this.host;
        NullChecks.checkParameterNotNull(valueHolder, "$editText");
        NullChecks.checkParameterNotNull(dialog, "$dialog");
        NullChecks.checkParameterNotNull(host, "$this_showEditAlert");
        // With a callback, the dialog stays open and the callback gets it with -1, the value of
        // DialogInterface.BUTTON_POSITIVE. The holder must contain a TextInputEditText.
        if (onDialogActionListener != null) {
            DialogHelper.hideKeyboard(host, (View) valueHolder.value);
            // String.valueOf turns a null getText() into "null" instead of throwing.
            onDialogActionListener.onAction(dialog, -1, String.valueOf(((TextInputEditText) valueHolder.value).getText()));
            return;
        }
        DialogHelper.hideKeyboard(host, (View) valueHolder.value);
        dialog.dismiss();
    }
}
