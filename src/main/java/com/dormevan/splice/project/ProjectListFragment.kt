/*
 * Shows the user's projects and lets them open, rename, duplicate or delete one, start a new one
 * or view the changelog. The view model emits states that render() turns into view visibility, and
 * one-shot events that handleAction() turns into navigation or a dialog. Loading starts in onStart
 * and its job is cancelled in onStop. Permission callbacks are turned into Loading or Error states
 * instead of dialogs. Results from the project menu and rename dialog come back through fragment
 * result listeners, which call the view model.
 */
package com.dormevan.splice.project

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dormevan.splice.databinding.FragmentProjectListBinding
import com.dormevan.splice.domain.logging.ChangelogTrigger
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.splice.video.editor.R
import app.project.menu.ProjectMenuCommand
import mvi.Permission
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.projects.ProjectListAdapter
import app.projects.ProjectListEvent
import app.projects.ProjectListFragmentArgs
import app.projects.ProjectListFragmentDirections
import app.projects.ProjectListListener
import app.projects.ProjectListState
import app.projects.ProjectListUpdateRunnable
import app.projects.ProjectListViewModel
import app.projects.ProjectUIModel
import app.ui.hide
import app.ui.show
import navigation.navigateSafely

class ProjectListFragment : PermissionFragment<ProjectListState, ProjectListEvent>(R.layout.fragment_project_list),
    ProjectListListener {
    /**
     * The lambda runs on first access to viewModel, after construction, so navArgs is already
     * initialised even though it is declared below.
     */
    override val viewModel: ProjectListViewModel by viewModel {
        parametersOf(navArgs.value.isFirstTime)
    }
    private val binding by viewBinding(FragmentProjectListBinding::bind)

    private val navArgs: NavArgsLazy<ProjectListFragmentArgs> = navArgs()
    /**
     * Assigned in onViewCreated. render() reads it for Loaded, so a Loaded state rendered before
     * the view exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var projectListAdapter: ProjectListAdapter

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible, so the list reloads after returning from
        // the editor or another screen.
        viewModel.loadProjects()
    }

    override fun onStop() {
        super.onStop()
        with(viewModel) {
            // Clearing the reference after cancelling means the next onStart starts a new load.
            // The safe call covers the case where no load was started.
            loadJob?.cancel()
            loadJob = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set adapter
        projectListAdapter = ProjectListAdapter(this)
        binding.projectList.adapter = projectListAdapter

        // Project Menu - bottom sheet result listener
        setFragmentResultListener("request_key_project_menu") { _, bundle ->
            val projectMenuCommand =
                bundle.getParcelable<Parcelable>("bundle_key_project_menu") as? ProjectMenuCommand
            // The as? cast gives null for a missing key or a parcelable of another type, so those
            // results are ignored.
            projectMenuCommand?.let {
                // Duplicate goes straight to the view model with a localised name prefix. Delete
                // is posted as an event so that handleAction shows a confirmation dialog first.
                when (projectMenuCommand) {
                    // Handle the duplicate command
                    is ProjectMenuCommand.Duplicate -> viewModel.duplicateProject(
                        projectMenuCommand.projectId,
                        projectMenuCommand.projectName,
                        getString(R.string.project_menu_duplicate_prefix),
                    )
                    // Handle the delete command (show the delete dialog)
                    is ProjectMenuCommand.Delete ->
                        viewModel.postAction(
                            ProjectListEvent.ShowProjectDeleteDialog(projectMenuCommand.projectId),
                        )
                }
            }
        }

        // Add UI listeners
        with(binding) {
            // Visibility
            getToggledViews().forEach { it.hide() }

            // Click listeners
            infoMenuButton.setOnClickListener { viewModel.postAction(ProjectListEvent.Refresh) }
            createFirstProjectButton.setOnClickListener { viewModel.onCreateFirstProjectClick() }
            // Posting Dismiss makes handleAction open media selection with SELECT_INITIAL_MEDIA.
            createNewProjectButton.setOnClickListener { viewModel.postAction(ProjectListEvent.Dismiss) }
            // Navigates directly with the USER trigger. The OpenChangelog event supplies its own
            // trigger instead.
            changelogButton.setOnClickListener {
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectListFragmentToChangelogDialogFragment(
                            ChangelogTrigger.USER,
                        ),
                    )
            }

            // Permission denied
            with(permissionDeniedView) {
                headingText.setText(R.string.permission_storage_expired_title)
                subtitleText.setText(R.string.permission_storage_body)
                // Asks the view model to request the storage permission again. The outcome arrives
                // in showRationale or onPermissionDenied.
                allowAccessButton.setOnClickListener { viewModel.requestPermission() }
            }

            // A permanently denied permission can only be granted from system settings, so this
            // button opens them.
            permissionDeniedPermanentlyView.positiveButton.setOnClickListener {
                openAppSettings()
            }
        }
    }

    /**
     * Each state sets the visibility of the list, the new-project button, the empty layout and
     * both permission views, so no view keeps a stale value from the previous state.
     */
    override fun render(state: ProjectListState) {
        when (state) {
            ProjectListState.Empty -> {
                with(binding) {
                    hidePermissionViews()
                    noProjectLayout.show()
                    collapsingToolbarLayout.title = null

                    binding.getToggledViews().forEach { it.hide() }
                }
            }

            // Loading is also the state set after a rationale or a non-permanent denial, so it
            // shows the view with the allow-access button.
            ProjectListState.Loading -> {
                with(binding) {
                    getToggledViews().forEach { it.hide() }
                    noProjectLayout.hide()

                    permissionDeniedView.root.show()
                    permissionDeniedPermanentlyView.root.hide()
                }
            }

            is ProjectListState.Loaded -> {
                with(binding) {
                    val projects = state.projects

                    hidePermissionViews()
                    // The list and new-project button are visible only in this state, and every
                    // other branch hides them.
                    getToggledViews().forEach { it.show() }

                    noProjectLayout.hide()

                    collapsingToolbarLayout.title = context?.getString(R.string.project_list_my_projects)

                    // The old list is read before submitList, because currentList changes once the
                    // diff is committed. ProjectListUpdateRunnable receives both lists and the
                    // fragment and runs after the commit.
                    val oldList = projectListAdapter.currentList
                    val newList = projects
                    val commitCallback = ProjectListUpdateRunnable(oldList, newList, this@ProjectListFragment)
                    projectListAdapter.submitList(newList, commitCallback)
                }
            }

            // Reached only after a permanent denial, so the settings view replaces the retry view.
            ProjectListState.Error -> {
                with(binding) {
                    getToggledViews().forEach { it.hide() }
                    noProjectLayout.hide()

                    permissionDeniedPermanentlyView.root.show()
                    permissionDeniedView.root.hide()
                }
            }
        }
    }

    override fun showRationale(
        permission: Permission,
        onAccept: () -> Unit,
        onDecline: () -> Unit,
    ) {
        // The rationale is shown through state rather than a dialog. Loading renders the retry
        // view, whose button calls requestPermission.
        viewModel.updateState(ProjectListState.Loading)
    }

    override fun onPermissionDenied(
        permission: Permission,
        isPermanentlyDenied: Boolean,
    ) {
        // For example, isPermanentlyDenied = true gives Error, which renders the settings view;
        // false gives Loading, which renders the retry view.
        if (isPermanentlyDenied) {
            viewModel.updateState(ProjectListState.Error)
        } else {
            viewModel.updateState(ProjectListState.Loading)
        }
    }

    /**
     * Events are one-shot actions from the view model. Each branch navigates or shows a dialog,
     * and none of them changes the state.
     */
    override fun handleAction(action: ProjectListEvent) {
        when (action) {
            ProjectListEvent.Refresh -> {
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectListFragmentToInfoMenuBottomSheetDialog(),
                    )
            }

            ProjectListEvent.Logout -> {
                openAppSettings()
            }

            ProjectListEvent.Dismiss -> {
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectListFragmentToSelectMediaFragment(
                            operation = SelectMediaOperation.SELECT_INITIAL_MEDIA,
                        ),
                    )
            }

            is ProjectListEvent.OpenProject -> {
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectFragmentToMainEditorFragment(
                            projectId = action.project.projectId,
                        ),
                    )
            }

            is ProjectListEvent.OpenProjectMenu -> {
                val projectId = action.projectId
                setFragmentResultListener("request_key_change_name") { _, data ->
                    val newTitle = data.getString("result_key_text") ?: ""
                    viewModel.updateProjectName(projectId, newTitle)
                }
                // The rename listener is registered before navigating and captures projectId.
                // Registering again for the same key replaces the previous listener, so only the
                // latest project is renamed. A missing text becomes an empty string. The dialog
                // gets "request_key_project_menu", so menu commands return to the listener set in
                // onViewCreated.
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectListFragmentToRenameProjectDialog(
                            "request_key_project_menu",
                            action.projectId,
                            action.projectName,
                        ),
                    )
            }

            is ProjectListEvent.ShowProjectDeleteDialog -> {
                // Only the positive button deletes. Cancelling or dismissing the dialog leaves the
                // project untouched.
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.SpliceAlertDialogTheme,
                ).apply {
                    setTitle(R.string.project_list_delete_dialog_title)
                    setMessage(R.string.project_list_delete_dialog_message)
                    setPositiveButton(R.string.project_list_delete_dialog_answer) { _, _ ->
                        viewModel.deleteProject(action.projectId)
                    }
                }.show()
            }

            is ProjectListEvent.OpenChangelog -> {
                findNavController()
                    .navigateSafely(
                        ProjectListFragmentDirections.actionProjectListFragmentToChangelogDialogFragment(
                            changelogTrigger = action.trigger,
                        ),
                    )
            }
        }
    }

    /**
     * Adapter callbacks are forwarded to the view model, which decides what follows.
     */
    override fun onProjectClick(project: ProjectUIModel) = viewModel.onProjectClick(project)

    override fun onProjectMenuClick(project: ProjectUIModel) = viewModel.onProjectMenuClick(project)

    /**
     * Extension on the binding so that render() can call it inside with(binding).
     */
    private fun FragmentProjectListBinding.getToggledViews(): List<View> {
        return listOf(
            projectList,
            createNewProjectButton,
        )
    }

    /**
     * Used by Empty and Loaded, where neither permission view applies.
     */
    private fun hidePermissionViews() {
        with(binding) {
            permissionDeniedView.root.hide()
            permissionDeniedPermanentlyView.root.hide()
        }
    }

    companion object
}
