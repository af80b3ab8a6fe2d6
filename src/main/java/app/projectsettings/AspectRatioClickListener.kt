/*
 * Handles a tap on one aspect-ratio option. It writes the chosen ratio into the view model's
 * project settings, keeps the prior settings as previousSettings, and posts AspectRatioChanged
 * only when the ratio actually differs.
 */
package app.projectsettings

import android.view.View
import app.ui.binding.AspectRatioBinding
import com.dormevan.splice.project.settings.ProjectSettingsFragment
import com.dormevan.splice.project.settings.ui.AspectRatioItem

internal class AspectRatioClickListener(
    private val settingsFragment: ProjectSettingsFragment,
    private val binding: AspectRatioBinding,
    private val aspectRatioItem: AspectRatioItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // If either lookup returns null, the click ends with no change to state.
        val uiEntity = settingsFragment.getAspectRatioUIEntity(binding, aspectRatioItem) ?: return
        val state = settingsFragment.viewModel.state ?: return
        val updatedProjectSettings = state.projectSettings.copy(aspectRatio = uiEntity)
        settingsFragment.viewModel.updateState(
            state.copy(
                projectSettings = updatedProjectSettings,
                previousSettings = state.projectSettings
            )
        )
        // state is the snapshot read before updateState, so this compares against the old ratio;
        // tapping the current option still updates state but posts nothing.
        if (state.projectSettings.aspectRatio != uiEntity) {
            settingsFragment.viewModel.postAction(ProjectSettingsEvent.AspectRatioChanged)
        }
    }
}
