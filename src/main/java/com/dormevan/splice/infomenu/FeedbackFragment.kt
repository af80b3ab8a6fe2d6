/*
 * Drives a feedback form whose send button is enabled only while the text field holds input. Each
 * text change sends a WritingFeedback model to the view model through updateState. render then
 * copies its sendButtonEnabled flag onto the button, so the button state flows back through the
 * view model instead of being set directly. handleAction maps Writing to a back navigation. It
 * maps Sent to the info dialog, passing a localized title and message as navigation arguments.
 */
package com.dormevan.splice.infomenu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.clicklisteners.MixedToolbarClickListener
import app.clicklisteners.VideoToolbarFeedbackClickListener
import com.dormevan.splice.databinding.FragmentFeedbackBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import app.feedback.FeedbackFragmentDirections
import app.feedback.FeedbackModel
import app.feedback.FeedbackState
import app.feedback.FeedbackViewModel
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.resolveThemeAttr
import navigation.navigateSafely

class FeedbackFragment : PermissionFragment<FeedbackModel, FeedbackState>(R.layout.fragment_feedback) {

    override val viewModel: FeedbackViewModel by viewModel()

    /**
     * Public, unlike the other fragments' bindings, but bound through requireView, so it is only
     * usable while the view exists.
     */
    val binding by FragmentViewBindingProperty { fragment: Fragment -> FragmentFeedbackBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until a text change reports non-empty input; an untouched empty field can
        // never be sent.
        binding.sendButton.isEnabled = false

        with(binding.feedbackEditText) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // "" gives isNullOrEmpty true, so the flag is false; "a" gives true. A null s
                    // also disables the button, while a single space counts as non-empty and
                    // enables it.
                    viewModel.updateState(FeedbackModel.WritingFeedback(sendButtonEnabled = s?.toString().isNullOrEmpty().not()))
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        binding.sendButton.setOnClickListener(MixedToolbarClickListener(this, 3))
        binding.backButton.setOnClickListener(VideoToolbarFeedbackClickListener(this, 3))
    }

    /**
     * Null from resolveThemeAttr falls back to 0, a fully transparent colour.
     */
    override val statusBarColor: Int get() {
        return requireContext().resolveThemeAttr(R.attr.colorSurface) ?: 0
    }

    override fun handleAction(action: FeedbackState) {
        when (action) {
            FeedbackState.Writing -> findNavController().navigateUp()
            FeedbackState.Sent -> {
                // The dialog's title and message come from string resources, so they follow the
                // current locale.
                findNavController().navigateSafely(
                    FeedbackFragmentDirections.ActionFeedbackFragmentToInfoDialogFragment(
                        title = getString(R.string.info_menu_dialog_title),
                        message = getString(R.string.info_menu_dialog_message)
                    )
                )
            }
        }
    }

    override fun render(state: FeedbackModel) = when (state) {
        is FeedbackModel.WritingFeedback -> {
            // This is the only FeedbackModel variant, and the button simply mirrors the flag
            // computed in onTextChanged.
            binding.sendButton.isEnabled = state.sendButtonEnabled
        }
    }
}
