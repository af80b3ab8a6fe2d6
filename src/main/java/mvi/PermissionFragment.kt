/*
 * Base fragment for screens that need a runtime permission: it sets the status bar color and
 * observes the view model's view state and actions for the view's lifetime. Its helpers log and
 * launch a permission request, check whether a rationale should be shown and open this app's
 * system settings page. The request result goes to the PermissionResultCallback registered when
 * the fragment is constructed, and by default a denial navigates up.
 */
package mvi

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import theme.resolveThemeAttr
import com.splice.video.editor.R
import org.koin.android.ext.android.inject

abstract class PermissionFragment<ViewState : Any, Action : Any>(
    @LayoutRes listResId: Int
) : Fragment(listResId) {

    private val analytics: EventLogger by inject()

    abstract val viewModel: MviViewModel<*, ViewState, Action>

    /**
     * AndroidX needs result launchers registered before the fragment is started, so this is done
     * in a field initializer rather than on demand.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        RequestPermission(), PermissionResultCallback(this)
    )

    protected open val statusBarColor: Int
        get() = requireContext().resolveThemeAttr(R.attr.backgroundColor) ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.also {
            it.statusBarColor = statusBarColor
        }
        viewModel.viewState.observe(viewLifecycleOwner, PermissionViewStateObserver(this))
        viewModel.actions.observe(viewLifecycleOwner, PermissionActionObserver(this))
    }

    abstract fun handleAction(action: Action)

    abstract fun render(viewState: ViewState)

    protected fun openAppSettings() {
        // The package URI points the details screen at this app, and NEW_TASK starts that screen
        // in its own task.
        val myAppSettings = Intent(
            ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" +
                    requireActivity().packageName)
        )
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT)
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(myAppSettings)
    }

    fun requestPermission(permission: Permission) {
        when (permission) {
            is Permission.SinglePermission -> {
                analytics.log(AnalyticsEvent.PermissionDialogShown(permission.permissionName))
                // The second argument is the launch options, passed here as none.
                permissionLauncher.launch(permission.permission, null)
            }
        }
    }

    fun shouldShowRationale(permission: Permission): Boolean =
        when (permission) {
            is Permission.SinglePermission -> shouldShowRequestPermissionRationale(permission.permission)
        }

    /**
     * By default both arguments are ignored and the fragment just leaves the screen.
     */
    open fun onPermissionDenied(permission: Permission, skipRationale: Boolean) {
        findNavController().navigateUp()
    }

    // Without a rationale UI the request goes ahead right away.
    @Suppress("UNUSED_PARAMETER")
    open fun showRationale(permission: Permission, onAccept: () -> Unit, onDecline: () -> Unit) {
        onAccept()
    }
}
