/*
 * Builds a non-cancelable Material alert whose title and message come from navigation arguments;
 * its single Close button is handled by InfoDialogClickListener, and back presses or outside taps
 * do not dismiss it.
 */
package com.dormevan.splice.common.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavArgsLazy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import commonui.InfoDialogArgs
import app.ui.handlers.InfoDialogClickListener

class InfoDialogFragment : DialogFragment() {

    /**
     * Parsed on first use inside onCreateDialog; throws if the fragment has no arguments.
     */
    private val args by NavArgsLazy(InfoDialogArgs::class) { arguments ?: throw IllegalStateException(
        "Fragment $this has null arguments" ) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.SpliceAlertDialogTheme)
            .setTitle(args.title)
            .setMessage(args.message)
            .setPositiveButton(R.string.close, InfoDialogClickListener(this))
            .setCancelable(false)
            .create()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
