/*
 * Drives the export settings screen. The user picks a resolution and a frame rate here, and the
 * screen shows the resulting estimates. Button clicks and slider moves are forwarded to the view
 * model. The view model publishes a new state, and `render` applies it through
 * `renderConfigureSettings` and `bindEstimates`. The slider handler reads the view model's current
 * state and builds the new settings itself, moving 4K to Full HD when the chosen rate lacks 4K
 * support. Events from the view model either close the screen or open the export screen with the
 * project id and the chosen settings.
 */
package com.dormevan.splice.export.settings

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.FragmentProjectExportSettingsBinding
import app.editor.model.ExportEstimation
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import exportsettings.ExportSettingsEvent
import exportsettings.ProjectExportSettingsFragmentArgs
import exportsettings.ProjectExportSettingsFragmentDirections
import exportsettings.ProjectExportSettingsState
import exportsettings.ProjectExportSettingsViewModel
import java.util.concurrent.TimeUnit
import mvi.PermissionFragment
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme.resolveThemeAttr
import ui.recycler.PopupWindowFactory

internal class ProjectExportSettingsFragment : PermissionFragment<ProjectExportSettingsState, ExportSettingsEvent>(
    R.layout.fragment_project_export_settings
) {

    private val args: ProjectExportSettingsFragmentArgs by navArgs()

    /**
     * The view model is resolved with the project id from the navigation arguments, so it can only
     * be created once those arguments are attached to the fragment.
     */
    override val viewModel: ProjectExportSettingsViewModel by viewModel {
        parametersOf(
            args.projectId
        )
    }

    private val binding by viewBinding(FragmentProjectExportSettingsBinding::bind)

    /**
     * If the theme attribute does not resolve, the colour falls back to 0.
     */
    override val statusBarColor: Int
        get() = requireContext().resolveThemeAttr(R.attr.colorSurface) ?: 0

    /**
     * These listeners only report user intent. Selection and enabled states are set later in
     * render, from the state the view model publishes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            resolution4k.setOnClickListener {
                viewModel.onResolutionChanged(Resolution.RES_4K)
            }

            resolutionFullhd.setOnClickListener {
                viewModel.onResolutionChanged(Resolution.RES_FULL_HD)
            }

            resolutionHd.setOnClickListener {
                viewModel.onResolutionChanged(Resolution.RES_HD)
            }

            resolutionLarge.setOnClickListener {
                viewModel.onResolutionChanged(Resolution.RES_LARGE)
            }

            fpsSlider.setOnSeekBarChangeListener(seekBarListener)

            backButton.setOnClickListener {
                viewModel.onUserDismissedDialog()
            }

            saveButton.setOnClickListener {
                viewModel.onExportButtonClicked()
            }
        }
    }

    /**
     * The slider progress is used as an index into `FrameRate.values()`, which mirrors the
     * `indexOf` in `renderConfigureSettings`. The slider's range and the enum order must therefore
     * stay aligned. A progress outside the enum gives null from `getOrNull` and is ignored.
     */
    private val seekBarListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Settings are derived from the view model's current state, not from the views.
                // Outside `ConfigureSettings` no change is sent.
                val currentState =
                    viewModel.state as? ProjectExportSettingsState.ConfigureSettings
                if (currentState != null) {
                    val frameRate = ProjectSettings.FrameRate.values().getOrNull(progress)
                    if (frameRate != null) {
                        // 4K falls back to Full HD when the new frame rate doesn't support it
                        val settings = if (currentState.exportSettings.resolution == Resolution.RES_4K &&
                            currentState.supports4k[frameRate] != true
                        ) {
                            currentState.exportSettings.copy(
                                resolution = Resolution.RES_FULL_HD,
                                fps = frameRate
                            )
                        } else {
                            currentState.exportSettings.copy(fps = frameRate)
                        }

                        viewModel.onUserChangedSettings(settings)
                    }
                }
                // Haptic feedback runs on every progress change, including ones for which no
                // settings were sent, but only while the fragment has a view.
                view?.let { PopupWindowFactory.performHapticFeedback(it) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // No op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // No op
            }
        }

    /**
     * Handles one-off events from the view model, as opposed to the persistent state handled in
     * render.
     */
    override fun handleAction(action: ExportSettingsEvent) {
        when (action) {
            ExportSettingsEvent.Dismiss -> findNavController().navigateUp()
            is ExportSettingsEvent.NavigateToExport -> {
                // The project id and settings come from the event itself, not from the fragment's
                // arguments or the rendered state.
                val dest = ProjectExportSettingsFragmentDirections
                    .actionProjectExportSettingsFragmentToProjectExportFragment(
                        projectId = action.projectId,
                        exportSettings = action.exportSettings
                    )
                findNavController().navigateSafely(dest)
            }
        }
    }

    /**
     * `ConfigureSettings` is the only state branch handled here.
     */
    override fun render(viewState: ProjectExportSettingsState) {
        when (val state = viewState) {
            is ProjectExportSettingsState.ConfigureSettings -> {
                binding.renderConfigureSettings(state)
            }
        }
    }

    private fun FragmentProjectExportSettingsBinding.renderConfigureSettings(
        state: ProjectExportSettingsState.ConfigureSettings
    ) {
        // FPS
        val fps = state.exportSettings.fps
        // The enum index becomes the slider position, which is the inverse of the lookup in
        // `seekBarListener`.
        fpsSlider.progress = ProjectSettings.FrameRate.values().indexOf(fps)
        fps24.isSelected = fps == ProjectSettings.FrameRate.FPS_24
        fps25.isSelected = fps == ProjectSettings.FrameRate.FPS_25
        fps30.isSelected = fps == ProjectSettings.FrameRate.FPS_30
        fps50.isSelected = fps == ProjectSettings.FrameRate.FPS_50
        fps60.isSelected = fps == ProjectSettings.FrameRate.FPS_60
        // The `when` covers every frame rate, so a new enum constant will not compile until a
        // string is added here.
        fpsText.text = getString(
            when (fps) {
                ProjectSettings.FrameRate.FPS_24 -> R.string.export_fps_24_text
                ProjectSettings.FrameRate.FPS_25 -> R.string.export_fps_25_text
                ProjectSettings.FrameRate.FPS_30 -> R.string.export_fps_30_text
                ProjectSettings.FrameRate.FPS_50 -> R.string.export_fps_50_text
                ProjectSettings.FrameRate.FPS_60 -> R.string.export_fps_60_text
            }
        )

        // Resolution
        val resolution = state.exportSettings.resolution
        resolution4k.isSelected = resolution == Resolution.RES_4K
        resolutionFullhd.isSelected = resolution == Resolution.RES_FULL_HD
        resolutionHd.isSelected = resolution == Resolution.RES_HD
        resolutionLarge.isSelected = resolution == Resolution.RES_LARGE
        resolutionText.text = getString(
            when (resolution) {
                Resolution.RES_LARGE -> R.string.export_resolution_large_text
                Resolution.RES_HD -> R.string.export_resolution_hd_text
                Resolution.RES_FULL_HD -> R.string.export_resolution_full_hd_text
                Resolution.RES_4K -> R.string.export_resolution_4k_text
            }
        )

        // The estimations may be absent entirely. When present, they are keyed by resolution, so
        // each row looks up its own entry.
        val estimates = state.exportEstimations?.estimations
        // Only the selected resolution's estimate label can be shown, and only when an estimate
        // exists for that resolution.
        val hasEstimate = estimates?.get(resolution) != null
        resolution4kEstimatedSizeLabel.isVisible = resolution == Resolution.RES_4K && hasEstimate
        resolutionFullhdEstimatedSizeLabel.isVisible =
            resolution == Resolution.RES_FULL_HD && hasEstimate
        resolutionHdEstimatedSizeLabel.isVisible =
            resolution == Resolution.RES_HD && hasEstimate
        resolutionLargeEstimatedSizeLabel.isVisible =
            resolution == Resolution.RES_LARGE && hasEstimate

        // All four rows are bound whatever the selection. A row with no estimate gets null for
        // both texts, which clears them.
        bindEstimates(
            estimations = estimates?.get(Resolution.RES_4K),
            durationView = resolution4kEstimatedDuration,
            sizeView = resolution4kEstimatedSize
        )
        bindEstimates(
            estimations = estimates?.get(Resolution.RES_FULL_HD),
            durationView = resolutionFullhdEstimatedDuration,
            sizeView = resolutionFullhdEstimatedSize
        )
        bindEstimates(
            estimations = estimates?.get(Resolution.RES_HD),
            durationView = resolutionHdEstimatedDuration,
            sizeView = resolutionHdEstimatedSize
        )
        bindEstimates(
            estimations = estimates?.get(Resolution.RES_LARGE),
            durationView = resolutionLargeEstimatedDuration,
            sizeView = resolutionLargeEstimatedSize
        )

        // Export 4K label
        val is4kSupported = state.supports4k[fps] == true
        // The 4K size stays hidden and the 4K controls stay disabled whenever the current frame
        // rate has no true entry in `supports4k`.
        resolution4kEstimatedSize.isVisible = is4kSupported
        resolution4k.isEnabled = is4kSupported
        resolution4kLabel.isEnabled = is4kSupported
        resolution4kEstimatedDuration.isEnabled = is4kSupported
        // This runs after `bindEstimates` so the "not supported" text replaces the 4K duration.
        // When 4K is supported, the duration from `bindEstimates` stays.
        if (!is4kSupported) {
            resolution4kEstimatedDuration.text =
                getString(R.string.export_format_not_supported)
        }
    }

    /**
     * Formats one resolution's duration and size into the two given views. A null estimation
     * clears both.
     */
    fun bindEstimates(
        estimations: ExportEstimation?,
        durationView: TextView,
        sizeView: TextView
    ) {
        val text = estimations?.let {
            val exportTimeSeconds = it.exportTimeSeconds
            when {
                // Times under 60 seconds are shown in seconds. For example, 45 gives the seconds
                // string with 45.
                exportTimeSeconds < TimeUnit.MINUTES.toSeconds(1) -> getString(
                    R.string.export_resolution_estimated_duration_seconds,
                    exportTimeSeconds
                )
                else -> getString(
                    R.string.export_resolution_estimated_duration_minutes,
                    TimeUnit.SECONDS.toMinutes(exportTimeSeconds.toLong())
                )
            }
        }
        durationView.text = text
        sizeView.text = estimations?.let {
            // The size is passed to the format string unchanged, in megabytes.
            getString(R.string.export_resolution_estimated_size, it.fileSizeMegaBytes)
        }
    }
}
