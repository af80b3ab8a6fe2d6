/*
 * Asks for a gift code in a non-cancelable Material dialog over an empty layout and redeems it
 * through the shared OracleClient in the companion object, which callers must set before starting
 * the activity. The Redeem button's click listener is attached after the dialog is shown. It hides
 * the keyboard and passes the field's text to an OnDialogActionListener, whose coroutine sends a
 * GiftCodeRedemptionRequest through oracle's repository. An error result becomes a toast chosen
 * from the HTTP error body's errorCode, and the activity then finishes. Cancel, or any dismissal
 * of the dialog, also finishes the activity.
 */
package com.dormevan.ramen.brimedex.ui.redeemgiftcode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import com.google.android.material.textfield.TextInputEditText
import com.splice.video.editor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.OnDialogActionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.oracle.api.OracleClient
import network.Result
import refs.ValueHolder

class RedeemGiftCodeActivity : AppCompatActivity() {

    /**
     * Static state shared by every instance: onCreate checks it once, and the coroutine later
     * reads it again with !!.
     */
    companion object {
        /**
         * Store Oracle instance
         */
        @JvmField
        var oracle: OracleClient? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)

        // Without a client nothing is shown, and the empty layout closes at once.
        if (oracle == null) {
            finish()
        } else {
            val title = getString(R.string.redeem_gift_code)
            val message = getString(R.string.redeem_gift_code_message)
            val hint = getString(R.string.gift_code)
            val redeemButton = getString(R.string.redeem)
            val cancelButton = getString(R.string.cancel)

            val action =
                object : OnDialogActionListener { override fun onAction(dialog: DialogInterface, which: Int, inputText: String) {
                    // Bound to the activity's lifecycle, so destroying the activity cancels the
                    // request before finish runs.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Failures are swallowed; the activity only finishes when the request completes.
                        runCatching {
                            // The raw field text is sent as is, including an empty string; no
                            // validation happens here.
                            val redeemResult = oracle!!.repository.redeemGiftCode(
                                OracleService.Users.GiftCodeRedemptionRequest(inputText)
                            )

                            // Only error results produce a toast; any other result goes straight
                            // to finish without a message.
                            if (redeemResult is Result.ResultError) {
                                if (redeemResult.error is NetworkError.HttpError) {
                                    // A null body, or a body without an errorCode, leaves
                                    // errorCode null, which the when below sends to the generic
                                    // message.
                                    val reason =
                                        (redeemResult.error as NetworkError.HttpError<*>).body as ErrorResponse?
                                    val errorCode = reason?.errorCode

                                    // For example, errorCode 821 shows redeem_gift_code_error_821,
                                    // while 900 or null shows generic_error.
                                    val errorString = when (errorCode) {
                                        820 -> {
                                            getString(R.string.redeem_gift_code_error_820)
                                        }
                                        821 -> {
                                            getString(R.string.redeem_gift_code_error_821)
                                        }
                                        822 -> {
                                            getString(R.string.redeem_gift_code_error_822)
                                        }
                                        823 -> {
                                            getString(R.string.redeem_gift_code_error_823)
                                        }
                                        else -> {
                                            getString(R.string.generic_error)
                                        }
                                    }

                                    Toast.makeText(applicationContext, errorString, Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    Toast.makeText(
                                        applicationContext,
                                        getString(R.string.generic_error),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            // Reached after success and after an error toast alike; the toasts use
                            // applicationContext, so they stay visible after the activity closes.
                            finish()
                        }
                    }
                } }

            // The click and keyboard lambdas read the field through this holder instead of the
            // local editText.
            val editTextRef = ValueHolder<EditText>()
            val builder = MaterialAlertDialogBuilder(this, 0)
                .setCancelable(false)
                .setMessage(message)
                .setTitle(title)

            // Inflated without a parent because the dialog becomes its container through setView.
            val view = layoutInflater.inflate(R.layout.edit_text_alert_dialog, null)
            val editText = view.findViewById<View>(R.id.editText) as TextInputEditText
            editTextRef.value = editText
            editText.hint = hint
            builder.setView(view)

            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            // No listener here: the real handler is attached to the button once the dialog is shown.
            builder.setPositiveButton(redeemButton, null)

            if (cancelButton != null) {
                builder.setNegativeButton(cancelButton, DialogInterface.OnClickListener { _, _ -> finish() })
            }

            // getButton returns null until the dialog is shown, so show must come before the
            // button lookup below.
            val dialog = builder.create()
            dialog.show()

            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val imm =
                applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            // Hides the keyboard, then hands the text to the action; the dialog stays open.
            positiveButton.setOnClickListener {
                imm?.hideSoftInputFromWindow(editTextRef.value!!.windowToken, 0)
                action.onAction(dialog, DialogInterface.BUTTON_POSITIVE, editTextRef.value!!.text.toString())
            }

            // Waits 500 ms, then shows the keyboard for the focused field.
            GlobalScope.launch(Dispatchers.Main) {
                delay(500L)
                imm?.showSoftInput(editTextRef.value, InputMethodManager.SHOW_IMPLICIT)
            }

            // Covers every way the dialog closes, so the activity never stays open with nothing on
            // screen.
            dialog.setOnDismissListener { finish() }
        }
    }
}
