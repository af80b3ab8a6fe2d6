/*
 * Shows a bottom sheet with contact-support and about buttons. Each button gets a listener object
 * built with this fragment. handleAction maps Shown to navigation to the about screen. It maps
 * Dismissed to launching a support email with a preset message and then closing the sheet. The
 * view model is EmptyViewModel and the state type is Void, so render has nothing to apply, and all
 * behaviour runs through handleAction.
 */
package com.dormevan.splice.infomenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.clicklisteners.PreviewInfoMenuClickListener
import app.clicklisteners.PreviewProjectListClickListener
import com.dormevan.splice.databinding.InfoMenuBottomSheetBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import app.feedback.DialogState
import app.feedback.EmptyViewModel
import menu.InfoMenuBottomSheetDialogDirections
import mvi.BottomSheetMviFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.SupportEmailLauncher
import navigation.navigateSafely

class InfoMenuBottomSheetDialog : BottomSheetMviFragment<Void, DialogState>() {

    /**
     * Koin's inject is lazy, so the launcher is resolved only on first use, in the Dismissed
     * branch.
     */
    private val emailHelper: SupportEmailLauncher by inject()

    override val viewModel: EmptyViewModel
        by viewModel()

    /**
     * Rebinds from requireView each time it is first needed, independent of the binding built in
     * onCreateView.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        InfoMenuBottomSheetBinding.bind(fragment.requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.info_menu_bottom_sheet, container, false)
        // bind(view).root is the same view that was just inflated; that binding object is
        // discarded, and later access goes through the binding property.
        return InfoMenuBottomSheetBinding.bind(view).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactSupportButton.setOnClickListener(PreviewInfoMenuClickListener(this, 4))
        binding.aboutButton.setOnClickListener(PreviewProjectListClickListener(this, 4))
    }

    override fun handleAction(action: DialogState) {
        when (action) {
            DialogState.Shown -> {
                findNavController().navigateSafely(
                    InfoMenuBottomSheetDialogDirections.actionInfoMenuBottomSheetDialogToAboutFragment()
                )
            }
            DialogState.Dismissed -> {
                // Passes the host activity and the localized support message, so the fragment must
                // still be attached at this point.
                emailHelper.launch(
                    requireActivity(),
                    getString(R.string.customer_support_message)
                )
                // Runs after launch returns, so the sheet closes only once the email launch has
                // been attempted.
                dismiss()
            }
        }
    }

    override fun render(state: Void) {
        // No UI elements to update based on ViewModel state
    }
}
