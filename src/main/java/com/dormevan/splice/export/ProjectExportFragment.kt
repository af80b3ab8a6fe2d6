/*
 * Shows the progress of a project export and reacts to the view model's state and navigation
 * actions. The view model is built from the navigation arguments' project id and export settings.
 * render switches among three panels: the error panel for Idle, the progress panel for Exporting,
 * and a settings prompt that only onPermissionDenied reveals.
 */
package com.dormevan.splice.export

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentProjectExportBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import extensions.addOnBackPressedCallback
import extensions.clearKeepScreenOn
import extensions.keepScreenOn
import mvi.Permission
import mvi.PermissionFragment
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.export.ui.ExportNavigation
import app.export.ui.ExportState
import app.export.ui.ProjectExportFragmentArgs
import app.export.ui.ProjectExportFragmentDirections
import app.export.ui.ProjectExportViewModel
import app.ui.hide
import app.ui.show

class ProjectExportFragment :
    PermissionFragment<ExportState, ExportNavigation>(R.layout.fragment_project_export) {

    private val navArgs by navArgs<ProjectExportFragmentArgs>()
    /**
     * Created lazily on first access, with the project id and export settings passed as Koin
     * parameters in that order.
     */
    override val viewModel: ProjectExportViewModel by viewModel {
        parametersOf(navArgs.projectId, navArgs.exportSettings)
    }

    private val binding by viewBinding(FragmentProjectExportBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            progressCancelButton.setOnClickListener { viewModel.cancelExport() }
            errorCancelButton.setOnClickListener { viewModel.postAction(ExportNavigation.NavigateBack) }
            retryButton.setOnClickListener { viewModel.setup() }
            openSettingsContainer.positiveButton.setOnClickListener { openAppSettings() }
        }

        // Sends the system back press down the same cancel path as the progress cancel button.
        addOnBackPressedCallback { viewModel.cancelExport() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The screen is kept on while exporting, so the flag is cleared here in case the view goes
        // away mid-export.
        clearKeepScreenOn()
    }

    override fun render(viewState: ExportState) {
        when (viewState) {
            is ExportState.Idle -> binding.apply {
                // Idle is drawn as the error state with the error animation, and screen-on is
                // released because no export is running.
                clearKeepScreenOn()
                exportProgressContainer.hide()
                exportErrorContainer.show()
                openSettingsContainer.root.hide()

                alertLottie.setAnimation(R.raw.error)
                alertLottie.playAnimation()
            }
            is ExportState.Exporting -> binding.apply {
                val progress = viewState.progress

                // Keeps the display awake during the export; the Idle branch and onDestroyView are
                // where this is cleared.
                keepScreenOn()
                exportErrorContainer.hide()
                exportProgressContainer.show()
                openSettingsContainer.root.hide()

                // Passing true animates the change rather than jumping straight to the new value.
                progressBar.setProgressCompat(progress, true)
            }
        }
    }

    override fun handleAction(action: ExportNavigation) {
        when (action) {
            ExportNavigation.NavigateBack -> findNavController().navigateUp()
            is ExportNavigation.NavigateToSuccess -> findNavController().navigateSafely(ProjectExportFragmentDirections.actionProjectExportFragmentToProjectExportSuccessFragment(action.path, action.projectId))
            ExportNavigation.NavigateToHome -> openAppSettings()
        }
    }

    /**
     * A denied permission hides both other panels and shows the open-settings prompt, whose
     * positive button opens the app settings.
     */
    override fun onPermissionDenied(permission: Permission, skipRationale: Boolean) {
        binding.apply {
            exportErrorContainer.hide()
            exportProgressContainer.hide()
            openSettingsContainer.root.show()

            openSettingsContainer.heading.text = getString(R.string.export_open_settings_heading)
            openSettingsContainer.subtitle.text = getString(R.string.export_open_settings_subtitle)
        }
    }
}
