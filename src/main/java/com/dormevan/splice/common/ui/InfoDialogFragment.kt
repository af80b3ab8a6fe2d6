package com.dormevan.splice.common.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.splice.video.editor.R
import commonui.InfoDialogArgs
import app.ui.handlers.InfoDialogClickListener
import dialogs.AlertDialogBuilder
import navargs.FragmentArgsLazy

class InfoDialogFragment : DialogFragment() {

    /**
     * A dialog created without arguments throws IllegalStateException here.
     */
    private val args by FragmentArgsLazy(InfoDialogArgs::class) { arguments ?: throw IllegalStateException(
        "Fragment $this has null arguments" ) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogBuilder(Y(), R.style.SpliceAlertDialogTheme)
            .setTitle(args.title)
            .setMessage(args.message)
            .setButton(R.string.close, InfoDialogClickListener(this))
            .setCancelable(false)
            .create()
    }
}
