/*
 * Shows a dialog over an otherwise empty activity that asks for a gift code, sends the code to the
 * oracle repository and reports failures as short toasts. The dialog cannot be cancelled by
 * tapping outside it, so the user leaves through its buttons. The activity lasts only as long as
 * the dialog: Cancel, any dismissal, pausing and the end of a redeem attempt all call finish. The
 * Redeem handler is attached after show, which keeps the dialog open while the request runs.
 */
package com.dormevan.brimedex.ui.redeemgiftcode

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService.Users.GiftCodeRedemptionRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.splice.video.editor.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import shared.sdk.common.dialog.showKeyboard
import shared.sdk.common.network.ApiError
import shared.sdk.common.network.ApiResult
import app.oracle.api.OracleClient
import shared.sdk.secretmenu.SecretMenu
import shared.sdk.secretmenu.SecretMenuConfiguration
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.Dispatchers

internal class RedeemGiftCodeActivity : AppCompatActivity() {

    private val configuration: SecretMenuConfiguration = SecretMenu.instance.configuration()
    /**
     * Client whose repository performs the redemption request in the Redeem handler.
     */
    private val oracle: OracleClient = SecretMenu.instance.configuration().oracle

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.empty_activity)

        val title = getString(R.string.redeem_gift_code)
        val message = getString(R.string.redeem_gift_code_message)
        val hintEditText = getString(R.string.gift_code)
        val positiveButton = getString(R.string.redeem)
        val negativeButton = getString(R.string.cancel)

        val dialog = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setMessage(message)
            .setTitle(title)

        val view = layoutInflater.inflate(R.layout.edit_text_alert_dialog, null)
        val editText = view.findViewById<TextInputEditText>(R.id.editText)
        editText.hint = hintEditText
        dialog.setView(view)

        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        // An empty listener is enough to create the button; getButton returns null until the
        // dialog is shown, so the real handler is set further down.
        dialog.setPositiveButton(positiveButton) { _, _ -> }
        dialog.setNegativeButton(negativeButton) { _, _ -> finish() }

        val alertDialog = dialog.create()
        alertDialog.show()
        // Replacing the click listener here skips the builder's automatic dismiss, so the dialog
        // stays up until finish runs.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setOnClickListener {
                // The code is read when the button is tapped, not when the dialog is built.
                val text = editText.text.toString()
                lifecycleScope.launch(Dispatchers.Main) {
                    runCatching {
                        val result = oracle.repository
                            .redeemGiftCode(GiftCodeRedemptionRequest(text))
                        // A successful result shows nothing and goes straight to finish.
                        if (result is ApiResult.Error) {
                            if (result.error is ApiError.Response) {
                                // Server error codes 820 to 823 each get their own message; for
                                // example, code 822 shows redeem_gift_code_error_822. A null body
                                // or any other code falls back to the generic error.
                                val response = (result.error as ApiError.Response).data as ErrorResponse?
                                val text = when (response?.code) {
                                    820 -> getString(R.string.redeem_gift_code_error_820)
                                    821 -> getString(R.string.redeem_gift_code_error_821)
                                    822 -> getString(R.string.redeem_gift_code_error_822)
                                    823 -> getString(R.string.redeem_gift_code_error_823)
                                    else -> getString(R.string.generic_error)
                                }
                                Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
                            } else {
                                // Errors that are not server responses always show the generic
                                // message.
                                Toast.makeText(
                                    applicationContext,
                                    getString(R.string.generic_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        // The toasts use the application context, so they stay visible after this
                        // activity has finished.
                        finish()
                    }
                }
            }
        }

        // The input manager comes from the application context and is handed to showKeyboard so
        // the keyboard opens for the focused field.
        val imm =
            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        GlobalScope.launch {
            editText.showKeyboard(imm)
        }

        // Dismissal from any source ends the activity, so no empty screen stays behind.
        alertDialog.setOnDismissListener { finish() }
    }

    /**
     * Leaving the screen closes it instead of keeping it on the back stack.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
