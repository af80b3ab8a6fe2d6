/*
 * Shows and edits a project's settings (name, aspect ratio and text animation) in an MVI loop
 * where click handlers either change the view model's state directly or post events,
 * `handleAction` turns those events into navigation or fragment results, and `render` redraws
 * every control from the state. Renaming goes out to an edit-text screen under
 * `REQUEST_KEY_EDIT_TEXT`, and its reply comes back through the listener registered in
 * `onViewCreated`. Saving hands the settings to the caller under the request key from the
 * navigation arguments. Whether the state holds media files decides between the new-project mode
 * (back icon, start button) and the edit mode (close icon, save button).
 */
package com.dormevan.splice.project.settings

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieAnimationView
import com.dormevan.splice.databinding.FragmentProjectSettingsBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.dormevan.splice.project.settings.entities.AspectRatioUIEntity
import com.dormevan.splice.project.settings.ui.AspectRatioItem
import com.splice.video.editor.R
import app.aspectratio.toAspectRatioUIEntity
import app.aspectratio.toDomainAspectRatio
import navigation.navigateSafely
import app.projectsettings.AspectRatioClickListener
import app.projectsettings.CenterScrollOnLayoutListener
import app.projectsettings.ProjectSettingsEvent
import app.projectsettings.ProjectSettingsFragmentArgs
import app.projectsettings.ProjectSettingsFragmentDirections
import app.projectsettings.ProjectSettingsState
import app.projectsettings.ProjectSettingsViewModel
import app.projectsettings.ProgressAnimatorListener
import theme.resolveThemeAttr
import ui.recycler.PopupWindowFactory
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base class is parameterised with this screen's state and event types and takes the layout
 * resource, from which the binding below is bound.
 */
class ProjectSettingsFragment : PermissionFragment<ProjectSettingsState, ProjectSettingsEvent>(
    R.layout.fragment_project_settings
) {
    /**
     * Binds lazily to `requireView()`, so it may only be read while the fragment has a view, that
     * is, from `onViewCreated` until the view is destroyed.
     */
    val binding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentProjectSettingsBinding.bind(fragment.requireView())
    }

    override val viewModel by viewModel<ProjectSettingsViewModel>()

    val navArgs: ProjectSettingsFragmentArgs by navArgs()
    /**
     * Falls back to 0 when the theme does not resolve `colorSurface`.
     */
    override val statusBarColor: Int get() = requireContext().resolveThemeAttr(R.attr.colorSurface) ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A bundle without `RESULT_KEY_TEXT`, or a reply that arrives before any state exists, is
        // ignored; otherwise the text replaces only the project name.
        setFragmentResultListener(REQUEST_KEY_EDIT_TEXT) { _, bundle ->
            bundle.getString(RESULT_KEY_TEXT)?.let { text ->
                val currentState = viewModel.state
                if (currentState != null) {
                    viewModel.updateState(
                        currentState.copy(
                            projectSettings = currentState.projectSettings.copy(
                                projectName = text
                            )
                        )
                    )
                }
            }
        }
        with(binding) {
            projectTitle.setOnClickListener {
                // Sends the current name together with the same request key the listener above
                // waits on, so the edited text returns to that listener.
                viewModel.state?.let {
                    viewModel.postAction(
                        ProjectSettingsEvent.NavigateToEditText(REQUEST_KEY_EDIT_TEXT, it.projectSettings.projectName)
                    )
                }
            }
            backButton.setOnClickListener { viewModel.postAction(ProjectSettingsEvent.Dismiss) }
            // Each item gets its own listener holding the fragment, the binding and the item
            // itself.
            getAspectRatioItems().forEach {
                it.setOnClickListener(
                    AspectRatioClickListener(this@ProjectSettingsFragment, binding, it)
                )
            }
            // Flips the flag in state only; `render` then animates the toggle to match.
            textAnimationBackground.setOnClickListener {
                viewModel.state?.let {
                    viewModel.updateState(
                        it.copy(projectSettings = it.projectSettings.copy(textAnimationEnabled = !it.projectSettings.textAnimationEnabled))
                    )
                }
            }
            startButton.setOnClickListener { viewModel.onStartClicked() }
            // Without a request key, or before a state exists, the tap posts no result.
            saveButton.setOnClickListener {
                val requestKey = navArgs.requestKey
                val state = viewModel.state
                if (requestKey != null && state != null) {
                    // The event comes back through `handleAction`, which posts the fragment result
                    // and leaves the screen.
                    viewModel.postAction(ProjectSettingsEvent.SetFragmentResult(requestKey, state.projectSettings))
                }
            }
        }
    }

    override fun handleAction(action: ProjectSettingsEvent) {
        when (action) {
            is ProjectSettingsEvent.SetFragmentResult -> {
                // The caller listening on the navigation request key receives the settings under
                // `RESULT_KEY_PROJECT_SETTINGS`, and then this screen is popped.
                setFragmentResult(
                    action.requestKey,
                    bundleOf(
                        RESULT_KEY_PROJECT_SETTINGS to action.projectSettings
                    )
                )
                findNavController().navigateUp()
            }
            is ProjectSettingsEvent.NavigateToEditor -> {
                val navController = findNavController()
                navController.navigateSafely(
                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToMainEditorFragment(
                        projectId = action.projectId
                    )
                )
            }
            is ProjectSettingsEvent.NavigateToEditText -> {
                val navController = findNavController()
                // The arguments are positional: the request key, the current text, the rename
                // title, then the two numbers as given.
                navController.navigateSafely(
                    ProjectSettingsFragmentDirections.actionProjectSettingsFragmentToEditTextFragment(
                        action.requestKey,
                        action.text,
                        getString(R.string.project_settings_rename),
                        6,
                        100
                    )
                )
            }
            ProjectSettingsEvent.NavigateBack -> {
                // The default name puts the current day in `dd/MM/yyyy` order, formatted in the
                // device locale, into the hint string.
                val projectName = getString(R.string.project_rename_title_hint, SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis())))
                // Settings passed in the navigation arguments win; otherwise the aspect ratio is
                // planned from the width and height pairs of the selected assets. Assets without a
                // size are skipped, and with no media the plan is built from an empty list.
                val settings = navArgs.projectSettings ?: SelectedSettings(
                    aspectRatio = viewModel.autoGenerateAspectRatioUseCase.createSelectionPlan(
                        navArgs.selectedMedia?.mediaAssets?.mapNotNull { it.size?.let { it.width to it.height } } ?: listOf()
                    ).toAspectRatioUIEntity(),
                    projectName = projectName,
                    textAnimationEnabled = false
                )
                // `aspectRatioAutoGenerated` is true only when no settings were passed in, and
                // `mediaFiles` stays empty when no media was selected, which `render` reads as the
                // edit mode.
                viewModel.updateState(
                    ProjectSettingsState(
                        projectSettings = settings,
                        aspectRatioAutoGenerated = navArgs.projectSettings == null,
                        mediaFiles = navArgs.selectedMedia?.mediaAssets?.map { it.contentUri.toString() } ?: listOf()
                    )
                )
            }
            ProjectSettingsEvent.Dismiss -> {
                findNavController().navigateUp()
            }
            is ProjectSettingsEvent.AspectRatioChanged -> { view?.let { PopupWindowFactory.hidePopups(it) } }
        }
    }

    override fun render(state: ProjectSettingsState) {
        with(binding) {
            // Progress 1.0 shows the toggle on and 0.0 shows it off.
            if (state.projectSettings.textAnimationEnabled) {
                textAnimationToggle.animateTextToggle(1.0f)
            } else {
                textAnimationToggle.animateTextToggle(0.0f)
            }
            // The ratio is converted to its domain form and back, so the comparison below uses the
            // same entity form that the item mapping returns.
            val aspectRatio = state.projectSettings.aspectRatio.toDomainAspectRatio()
            getAspectRatioItems().forEach {
                val isSelected = aspectRatio.toAspectRatioUIEntity() == getAspectRatioUIEntity(binding, it)
                it.isSelected = isSelected
                if (isSelected) {
                    // Scroll to the view
                    if (it.width == 0) {
                        it.addOnLayoutChangeListener(CenterScrollOnLayoutListener(it, aspectRatioContainer))
                    } else {
                        // This centers the item in the container: for example left 300, width 200
                        // and container width 400 give 300 + 100 - 200 = 200.
                        aspectRatioContainer.smoothScrollTo(it.left + it.width / 2 - aspectRatioContainer.width / 2, 0)
                    }
                }
            }
            projectTitle.text = state.projectSettings.projectName
            aspectRatioAutomationMessage.isVisible = state.aspectRatioAutoGenerated

            val hasMediaFiles = state.mediaFiles.isNotEmpty()

            // With media this is a new project, so it shows the back icon and the start button;
            // without media it is an edit, with the close icon and the save button.
            if (hasMediaFiles) {
                projectSettingsLabel.text = getString(R.string.project_settings_new_project)
                backButton.setImageResource(R.drawable.ic_back)
            } else {
                projectSettingsLabel.text = getString(R.string.project_settings)
                backButton.setImageResource(R.drawable.ic_close)
            }

            startButton.isVisible = hasMediaFiles
            saveButton.isVisible = !hasMediaFiles
        }
    }

    /**
     * The animator is kept in the view's tag so that the next call cancels a running animation,
     * and it starts from the current progress, so reversing halfway continues smoothly.
     */
    fun LottieAnimationView.animateTextToggle(toValue: Float) {
        (tag as ValueAnimator?)?.cancel() // Stop any previous animation
        val animator = ValueAnimator.ofFloat(progress, toValue)
        animator.addUpdateListener(
            ProgressAnimatorListener(this)
        ) // Softly animate to the target frame
        animator.start()
        tag = animator // Keep a reference to the animator, so it can be canceled later
    }

    /**
     * Matches the item against each binding field using `when` equality and returns null for any
     * view not listed, and such a view never shows as selected.
     */
    fun getAspectRatioUIEntity(binding: FragmentProjectSettingsBinding, item: AspectRatioItem): AspectRatioUIEntity? =
        when (item) {
            binding.aspectRatioTiktok -> AspectRatioUIEntity.ASPECT_RATIO_TIKTOK
            binding.aspectRatioIgReels -> AspectRatioUIEntity.ASPECT_RATIO_IG_REELS
            binding.aspectRatioIgStory -> AspectRatioUIEntity.ASPECT_RATIO_IG_STORY
            binding.aspectRatioIgPost -> AspectRatioUIEntity.ASPECT_RATIO_IG_POST
            binding.aspectRatioYtWidescreen -> AspectRatioUIEntity.ASPECT_RATIO_YT_WIDESCREEN
            binding.aspectRatioYtStandard -> AspectRatioUIEntity.ASPECT_RATIO_YT_STANDARD
            binding.aspectRatioYtShorts -> AspectRatioUIEntity.ASPECT_RATIO_YT_SHORTS
            binding.aspectRatioSnapchat -> AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT
            binding.aspectRatioSnapchatSpotlight -> AspectRatioUIEntity.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT
            binding.aspectRatio916 -> AspectRatioUIEntity.ASPECT_RATIO_9_16
            binding.aspectRatio34 -> AspectRatioUIEntity.ASPECT_RATIO_3_4
            binding.aspectRatio45 -> AspectRatioUIEntity.ASPECT_RATIO_4_5
            binding.aspectRatio11 -> AspectRatioUIEntity.ASPECT_RATIO_1_1
            binding.aspectRatio43 -> AspectRatioUIEntity.ASPECT_RATIO_4_3
            binding.aspectRatio169 -> AspectRatioUIEntity.ASPECT_RATIO_16_9
            else -> null
        }

    /**
     * `onViewCreated` and `render` both iterate this list, so an item must appear both here and in
     * `getAspectRatioUIEntity` to be clickable and to show as selected.
     */
    fun FragmentProjectSettingsBinding.getAspectRatioItems() = listOf(
        aspectRatioTiktok,
        aspectRatioIgReels,
        aspectRatioIgStory,
        aspectRatioIgPost,
        aspectRatioYtWidescreen,
        aspectRatioYtStandard,
        aspectRatioYtShorts,
        aspectRatioSnapchat,
        aspectRatioSnapchatSpotlight,
        aspectRatio916,
        aspectRatio34,
        aspectRatio45,
        aspectRatio11,
        aspectRatio43,
        aspectRatio169

    )

    /**
     * The edit-text screen and the caller must use these same keys for results to reach their
     * listeners.
     */
    companion object {
        const val RESULT_KEY_PROJECT_SETTINGS = "result_key_project_settings"
        const val REQUEST_KEY_EDIT_TEXT = "request_key_edit_text"
        const val RESULT_KEY_TEXT = "result_key_text"
    }
}
