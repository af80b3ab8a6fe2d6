/*
 * Shows a one-field text editor set up from navigation arguments and returns the edited text as a
 * fragment result under the arguments' request key. Save and a Done action on non-blank text both
 * go through saveResultAndClose, which posts the result, hides the keyboard and navigates up; the
 * close button leaves without posting anything.
 */
package com.dormevan.splice.common.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import app.ui.handlers.EditTextFragmentArgs
import app.ui.hideKeyboard
import app.ui.showKeyboard
import databinding.FragmentEditTextBinding
import theme.resolveThemeAttr

class EditTextFragment : Fragment(R.layout.fragment_edit_text) {

    /**
     * Parses the arguments on the first read of args and caches them; with no arguments bundle,
     * that first read throws IllegalStateException.
     */
    private val viewModel = NavArgsLazy(EditTextFragmentArgs::class) { arguments ?: throw IllegalStateException(
        "Fragment $this has null arguments" ) }
    val args: EditTextFragmentArgs get() = viewModel.value

    val binding by viewBinding(FragmentEditTextBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set statusBarColor to the theme's colorSurface
        activity?.window?.apply {
            // Falls back to transparent when the theme attribute does not resolve.
            statusBarColor = requireContext().resolveThemeAttr(R.attr.colorSurface)
                ?: Color.TRANSPARENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val textField = binding.textField

        binding.xButton.setOnClickListener {
            hideKeyboard(textField)
            findNavController().navigateUp()
        }

        binding.saveButton.setOnClickListener { saveResultAndClose() }

        binding.toolbarTitle.text = args.toolbarTitle
        textField.imeOptions = args.imeOptions
        if ( args.imeOptions == EditorInfo.IME_ACTION_DONE) {
            textField.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        }
        // Done is consumed whether or not the text is blank; blank text only hides the keyboard.
        textField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            // Text of three spaces counts as blank, so Done just hides the keyboard and the screen
            // stays open.
            if (textField.text.isNullOrBlank()) hideKeyboard(textField) else saveResultAndClose()
            true
        }

        // Set before the initial setText, so an over-long starting text is cut to maxTextLength as
        // well.
        textField.filters = arrayOf(InputFilter.LengthFilter(args.maxTextLength))
        // Registered before setText so the save button's enabled state already matches the
        // starting text, and an empty starting text leaves save disabled.
        textField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.saveButton.isEnabled = !s.isNullOrBlank()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // set the default text to be displayed
        textField.setText(args.text)

        // automatically show keyboard when the fragment is opened
        showKeyboard(textField)
    }

    /**
     * The caller reads the text under result_key_text; the result is posted before navigating up
     * so it is waiting when the caller resumes.
     */
    fun saveResultAndClose() {
        setFragmentResult(
            args.requestKey,
            bundleOf("result_key_text" to binding.textField.text.toString())
        )
        hideKeyboard(binding.textField)
        findNavController().navigateUp()
    }

    companion object{
    }
}
