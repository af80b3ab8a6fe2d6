/*
 * Receives a dialog button press with its id and string value.
 */
package app.ui

import android.content.DialogInterface

interface OnDialogActionListener {
    fun onAction(dialog: DialogInterface, which: Int, value: String)
}
