/*
 * Shows the about screen and reacts to one-off actions from LegalViewModel. onViewCreated attaches
 * the terms, privacy and back buttons to listener objects built with this fragment. handleAction
 * turns NoOp into a back navigation. It turns OpenUrlInBrowser into an ACTION_VIEW intent for the
 * given URL, and logs an error through the view model when nothing can open it. render accepts
 * only NavEvent.Close and does nothing with it.
 */
package com.dormevan.splice.infomenu

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.clicklisteners.ToolbarAboutClickListener
import app.clicklisteners.ToolbarInfoClickListener
import app.clicklisteners.VolumeAboutClickListener
import com.dormevan.splice.databinding.FragmentAboutBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import errors.toErrorInfo
import app.feedback.LegalViewModel
import app.feedback.NavEvent
import app.feedback.UiEvent
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.resolveThemeAttr

class AboutFragment : PermissionFragment<NavEvent, UiEvent>(R.layout.fragment_about) {

    override val viewModel: LegalViewModel by viewModel()

    /**
     * The lambda calls requireView, so binding may only be read while the fragment's view exists,
     * as in onViewCreated.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentAboutBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.termsOfService.setOnClickListener(VolumeAboutClickListener(this, 4))
        binding.privacyPolicy.setOnClickListener(ToolbarInfoClickListener(this, 3))
        binding.backButton.setOnClickListener(ToolbarAboutClickListener(this, 3))
    }

    /**
     * resolveThemeAttr can return null; the fallback 0 is a fully transparent colour value.
     */
    override val statusBarColor: Int get() {
        return requireContext().resolveThemeAttr(R.attr.colorSurface) ?: 0
    }

    override fun handleAction(action: UiEvent) {
        when (action) {
            UiEvent.NoOp -> findNavController().navigateUp()
            is UiEvent.OpenUrlInBrowser -> {
                val intent = Intent().apply {
                    this.action = Intent.ACTION_VIEW
                    data = Uri.parse(action.url)
                    // NEW_TASK lets the viewing app open in its own task rather than in this app's
                    // back stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                // Only launch the URL when some activity can handle it, otherwise log the failure
                if (requireContext().packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).size > 0) {
                    requireContext().startActivity(intent)
                } else {
                    // Logging replaces the startActivity call, which would otherwise throw
                    // ActivityNotFoundException when no activity matches.
                    viewModel.log(IllegalStateException("No available activities").toErrorInfo())
                }
            }
        }
    }

    /**
     * The when is exhaustive over NavEvent, so a new NavEvent subtype will not compile until it
     * gets a branch here.
     */
    override fun render(state: NavEvent) = when (state) {
        NavEvent.Close -> Unit
    }
}
