/*
 * Dialog button handler that navigates up from the info dialog through its nav controller,
 * whichever button index is passed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import com.dormevan.splice.common.ui.InfoDialogFragment;

public final class InfoDialogClickListener implements DialogInterface.OnClickListener {
    public final InfoDialogFragment fragment;

    public InfoDialogClickListener(InfoDialogFragment infoDialogFragment) {
        this.fragment = infoDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        InfoDialogFragment infoDialogFragment = this.fragment;
        int i2 = InfoDialogFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(infoDialogFragment, "this$0");
        // NavHostFragment.findNavController throws IllegalStateException if the dialog is not
        // hosted within a navigation graph.
        NavHostFragment.findNavController(infoDialogFragment).navigateUp();
    }
}
