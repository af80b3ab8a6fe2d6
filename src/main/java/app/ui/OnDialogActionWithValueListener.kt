/*
 * Receives a dialog button press with an optional selected index and value.
 */
package app.ui

import android.content.DialogInterface

interface OnDialogActionWithValueListener {
    fun onAction(dialogInterface: DialogInterface, which: Int, selected: Int?, value: String)
}
