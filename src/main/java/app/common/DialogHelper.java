package app.common;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.common.g0_2;

import app.ui.DismissClickListener;

import app.util2.k1_2;
import app.util2.l1;
import app.util2.m1_2;

import zj.qa_2;

public class DialogHelper implements g0_2, k1_2 {
    public static final DialogHelper defaultInstance = new DialogHelper();
    public static final k1_2 dependencyInstance = new DialogHelper();

    public DialogHelper() {
    }

    public static AlertDialog showMessageDialog(FragmentActivity activity, String title, String message, String positiveLabel, DialogInterface.OnClickListener onPositiveClick, String negativeLabel, DialogInterface.OnClickListener onNegativeClick, String neutralLabel, DialogInterface.OnClickListener onNeutralClick, boolean isCancelable, int defaultValue) {
        // defaultValue is a bit mask: 8 drops onPositiveClick, and 256 forces the dialog
        // cancelable.
        if ((defaultValue & 8) != 0) {
            onPositiveClick = null;
        }
        if ((defaultValue & 256) != 0) {
            isCancelable = true;
        }
        vk.b_2 materialAlertDialogBuilder = new vk.b_2(activity, 0);
        AlertController.AlertParams params = materialAlertDialogBuilder.a;
        params.m = isCancelable;
        params.f = message;
        materialAlertDialogBuilder.f(title);
        // A positive button is always added; without a listener it just dismisses.
        if (onPositiveClick != null) {
            AlertController.AlertParams positiveParams = materialAlertDialogBuilder.a;
            positiveParams.g = positiveLabel;
            positiveParams.h = onPositiveClick;
        } else {
            DismissClickListener dismissListener = DismissClickListener.instance;
            AlertController.AlertParams positiveParams = materialAlertDialogBuilder.a;
            positiveParams.g = positiveLabel;
            positiveParams.h = dismissListener;
        }
        // The dialog is already showing when returned.
        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static final void hideKeyboard(FragmentActivity activity, View view) {
        // "input_method" is Context.INPUT_METHOD_SERVICE; without a manager nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Object a() {
        l1<Long> flag = m1_2.b;
        return qa_2.m.l.a().a();
    }

    // Reads a scale pair given in percent, optionally wrapped in an array.
    @Override
    public Object d(b3.c_2 reader, float maxValue) throws b3.b_2 {
        boolean isArray = false;
        int token = reader.U();
        // Token 1 marks an array, which is opened here and closed after the pair.
        if (token == 1) {
            isArray = true;
        }
        if (isArray) {
            reader.b();
        }
        float x = (float) reader.B();
        float y = (float) reader.B();
        // Extra values are skipped so h() closes the array at its end.
        while (reader.k()) {
            reader.n0();
        }
        if (isArray) {
            reader.h();
        }
        // Values are in percent: 50 with maxValue 2 gives 1.0.
        return new d3.d_2((x / 100.0f) * maxValue, (y / 100.0f) * maxValue);
    }

    public DialogHelper(int intValue, String stringValue, long longValue) {
    }
}
