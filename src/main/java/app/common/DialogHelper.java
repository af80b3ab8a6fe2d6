/*
 * Builds and immediately shows Material alert dialogs from an activity, and hides the soft
 * keyboard for a given view. showMessageDialog adjusts its arguments using two bits of
 * defaultValue before it sets up the builder. When no positive handler is left, it falls back to a
 * shared dismissing listener. It returns the dialog it has already shown, so callers can dismiss
 * it later.
 */
package app.common;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.ui.DismissClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DialogHelper {

    public DialogHelper() {
    }

    public static AlertDialog showMessageDialog(FragmentActivity activity, String title, String message, String positiveLabel, DialogInterface.OnClickListener onPositiveClick, String negativeLabel, DialogInterface.OnClickListener onNegativeClick, String neutralLabel, DialogInterface.OnClickListener onNeutralClick, boolean isCancelable, int defaultValue) {
        // Bit 8 drops the positive handler, so the positive button uses DismissClickListener
        // below; e.g. defaultValue 264 (256 + 8) sets both this bit and the cancelable bit.
        if ((defaultValue & 8) != 0) {
            onPositiveClick = null;
        }
        // Bit 256 makes the dialog cancelable whatever isCancelable was.
        if ((defaultValue & 256) != 0) {
            isCancelable = true;
        }
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
        materialAlertDialogBuilder.setCancelable(isCancelable);
        materialAlertDialogBuilder.setMessage(message);
        materialAlertDialogBuilder.setTitle(title);
        if (onPositiveClick != null) {
            materialAlertDialogBuilder.setPositiveButton(positiveLabel, onPositiveClick);
        } else {
            DismissClickListener dismissListener = DismissClickListener.INSTANCE;
            materialAlertDialogBuilder.setPositiveButton(positiveLabel, dismissListener);
        }
        // Negative and neutral buttons are added only when their label is non-null, while their
        // listener may be null.
        if (negativeLabel != null) {
            materialAlertDialogBuilder.setNegativeButton(negativeLabel, onNegativeClick);
        }
        if (neutralLabel != null) {
            materialAlertDialogBuilder.setNeutralButton(neutralLabel, onNeutralClick);
        }
        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static final void hideKeyboard(FragmentActivity activity, View view) {
        // If the service is unavailable nothing happens; view must be non-null because its window
        // token is read.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public DialogHelper(int intValue, String stringValue, long longValue) {
    }
}
