/*
 * A bottom sheet offering rename, duplicate and delete for one project. Each button click goes to
 * a view model built from the project id and name in the navigation arguments, and the view model
 * answers with actions handled in handleAction. An action either hands a chosen option back to the
 * opening screen as a fragment result under the caller's request key and closes the sheet, or
 * opens a text-editing screen for the name. The sheet has no view state to draw.
 */
package com.dormevan.splice.project.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navigation.navigateSafely
import app.project.menu.ProjectMenuAction
import app.project.menu.ProjectMenuBottomSheetDialogFragmentArgs
import app.project.menu.ProjectMenuDirections
import app.project.menu.ProjectMenuViewModel
import app.ui.binding.ProjectMenuBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import mvi.BottomSheetMviFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProjectMenuBottomSheetDialogFragment :
    BottomSheetMviFragment<Void, ProjectMenuAction>() {

    companion object {
        /**
         * The caller reads the selected option from the result bundle under this key.
         */
        const val ARG_BUNDLE_KEY_PROJECT_SETTINGS = "bundle_key_project_menu"
    }

    /**
     * Binds to the view already returned by onCreateView rather than inflating again; requireView
     * throws if this is read before the view exists or after it is destroyed.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        ProjectMenuBinding.bind(fragment.requireView())
    }
    private val navArgs by navArgs<ProjectMenuBottomSheetDialogFragmentArgs>()

    /**
     * The project id and name from the navigation arguments are passed to the view model, so the
     * fragment must be opened with those arguments.
     */
    override val viewModel by viewModel<ProjectMenuViewModel> {
        parametersOf(navArgs.projectId, navArgs.projectName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ProjectMenuBinding.inflate(inflater, container, false).root
    }

    override fun render(viewState: Void) {
        // no state to render
    }

    override fun handleAction(action: ProjectMenuAction) {
        when (val effect = action) {
            is ProjectMenuAction.NavigateBackWithResult -> {
                // The result is posted under the request key the caller supplied, before the sheet
                // is popped, so the listening screen receives the option as the sheet closes.
                setFragmentResult(
                    navArgs.requestKey,
                    bundleOf(
                        ARG_BUNDLE_KEY_PROJECT_SETTINGS to effect.selectedOption
                    )
                )
                findNavController().popBackStack()
            }

            is ProjectMenuAction.OpenEditPage -> {
                // The edit screen receives a fixed request key, the current name as its starting
                // text and the rename string as its title; navigateSafely performs the navigation.
                findNavController().navigateSafely(
                    ProjectMenuDirections.ActionProjectMenuBottomSheetDialogFragmentToEditTextFragment(
                        "request_key_change_name",
                        effect.projectName,
                        getString(R.string.project_menu_rename),
                        6,
                        100
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners only notify the view model; any navigation follows from the actions it emits
        // back into handleAction.
        with(binding) {
            renameButton.setOnClickListener {
                viewModel.onRenameClicked()
            }

            duplicateButton.setOnClickListener {
                viewModel.onDuplicateClicked()
            }

            deleteButton.setOnClickListener {
                viewModel.onDeleteClicked()
            }
        }
    }
}
