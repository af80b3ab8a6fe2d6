/*
 * Startup screen that wires an AppSetupViewModel into the MVI PermissionFragment base through the
 * viewModel override, then reacts to its output: events arrive in handleAction and states in
 * render. A Started event runs BrimeDexInstaller against the hosting MainActivity. NavigateToLegal
 * and NothingChanged both leave this screen through the navigation controller. Render switches
 * between a fading-in progress bar and an error container whose title and subtitle texts depend on
 * the state.
 */
package com.dormevan.splice.startup

import android.os.Bundle
import android.view.View
import org.koin.core.context.GlobalContext
import androidx.navigation.fragment.findNavController
import app.startup.AppSetupEvent
import app.startup.AppSetupFragmentDirections
import app.startup.AppSetupState
import app.startup.AppSetupViewModel
import com.dormevan.splice.MainActivity
import com.dormevan.splice.databinding.FragmentAppSetupBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import mvi.MviViewModel
import mvi.PermissionFragment
import navigation.navigateSafely
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.brimedex.BrimeDex
import app.brimedex.BrimeDexInstaller
import app.ui.fadeIn
import app.ui.hide
import app.ui.show

internal class AppSetupFragment :
    PermissionFragment<AppSetupState, AppSetupEvent>(R.layout.fragment_app_setup) {
    /**
     * Resolved lazily from Koin's global context, so the lookup happens on first use (handling
     * Started), not when the fragment is constructed.
     */
    private val brimeDex: BrimeDex by lazy { GlobalContext.get().get<BrimeDex>() }
    private val brimeDexInstaller: BrimeDexInstaller by inject()

    private val binding by viewBinding(FragmentAppSetupBinding::bind)
    private val appSetupViewModel: AppSetupViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paint the status bar and navigation bar with the screen background color
        activity?.let { activity ->
            val color = activity.getColor(R.color.grey_scale_dark_tone)
            activity.window?.statusBarColor = color
            activity.window.navigationBarColor = color
        }
    }

    /**
     * Returns the same delegated instance on every access, so the base class and this fragment
     * share one view model.
     */
    override val viewModel: MviViewModel<*, AppSetupState, AppSetupEvent> get() = appSetupViewModel

    override fun handleAction(action: AppSetupEvent) {
        when (action) {
            // requireActivity throws if the fragment is not attached, and the cast throws unless
            // the host is MainActivity.
            AppSetupEvent.Started -> brimeDexInstaller.install(
                requireActivity() as MainActivity,
                brimeDex,
                BrimeDexInstaller.Params(fingers_count = 3),
            )
            is AppSetupEvent.NavigateToLegal -> {
                // The legal requirement value from the event is passed on unchanged as the
                // destination's legalValue argument.
                findNavController().navigateSafely(
                    action =
                    AppSetupFragmentDirections.actionAppSetupFragmentToLegalFragment(
                        legalValue = action.legalRequirementValue,
                    ),
                )
            }
            is AppSetupEvent.NothingChanged -> {
                // The generated direction takes false as its only argument.
                findNavController().navigateSafely(
                    action = AppSetupFragmentDirections.actionStartupToProjectList(false),
                )
            }
        }
    }

    override fun render(state: AppSetupState) {
        when (state) {
            is AppSetupState.Loading -> with(binding) {
                //  Show progressBar, hide error message
                appSetupProgressbar.alpha = 0f
                // Alpha is reset to zero first so the fade always starts from invisible, even if
                // an earlier Loading state already showed the bar.
                appSetupProgressbar.fadeIn()
                appSetupErrorContainer.hide()
            }
            AppSetupState.Ready -> with(binding) {
                //  Hide progressBar, show error message
                appSetupProgressbar.hide()
                appSetupErrorContainer.show()

                appSetupErrorTitle.text =
                    getString(R.string.app_setup_network_error_title)
                appSetupErrorSubtitle.text =
                    getString(R.string.app_setup_network_error_subtitle)
            }
            AppSetupState.Blocked -> with(binding) {
                //  Hide progressBar, show generic error message
                appSetupProgressbar.hide()
                appSetupErrorContainer.show()

                // Blocked uses the generic error texts instead of the network-specific ones set
                // for Ready.
                appSetupErrorTitle.text = getString(R.string.app_generic_error_title)
                appSetupErrorSubtitle.text = getString(R.string.app_generic_error_subtitle)
            }
        }
    }
}
