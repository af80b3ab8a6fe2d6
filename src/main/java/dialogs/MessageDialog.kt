package dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a dialog with a title, a message and one button; it is already showing when returned.
 */
fun Activity.showMessageDialog(
    title: String,
    message: String,
    positiveLabel: String,
    onPositiveClick: DialogInterface.OnClickListener,
): AlertDialog = MaterialAlertDialogBuilder(this, 0)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(positiveLabel, onPositiveClick)
    .show()

fun showMessageDialog(
    activity: Activity,
    title: String,
    message: String,
    positiveLabel: String,
    onPositiveButtonClicked: () -> Unit,
): AlertDialog = activity.showMessageDialog(title, message, positiveLabel) { _, _ -> onPositiveButtonClicked() }
