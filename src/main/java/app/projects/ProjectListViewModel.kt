/*
 * Drives the project list screen. loadProjects restarts a collection of the project flow on the
 * main thread and maps each project to a row built from its first usable clip. An empty source
 * list posts Empty. A non-empty list is kept in latestProjects, and a Loaded state is posted only
 * after read-storage permission is granted. setup may open the changelog, and the click handlers
 * post one-shot events. Rename, duplicate and delete each run in their own coroutine in
 * viewModelScope.
 */
package app.projects

import analytics2.EventLogger
import android.Manifest
import androidx.lifecycle.viewModelScope
import app.domain.repository.CredentialStore
import app.domain.repository.ProjectListSource
import app.domain.repository.ProjectRenamer
import app.domain.repository.TokenRefresher
import app.timeline.ResultLogging
import errors.toErrorInfo
import base.functional.Either
import com.dormevan.splice.domain.logging.ChangelogTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import mvi.Permission
import mvi.StoreViewModel
import project.repository.SettingToggler

class ProjectListViewModel(val forceChangelog: Boolean,
                           private val loadMyProjectListUseCase: ProjectListSource,
                           val eventLogger: EventLogger,
                           val renameProjectUseCase: ProjectRenamer,
                           val duplicateProjectUseCase: CredentialStore,
                           val deleteProjectUseCase: TokenRefresher,
                           private val shouldShowChangelogUseCase: SettingToggler,
) : StoreViewModel<ProjectListState, ProjectListEvent>() {

    companion object {
        /**
         * Both request paths ask for this same permission.
         */
        val readStoragePermission = Permission.SinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The running collection from the last successful fetch, or null if none is running.
     */
    var loadJob : Job? = null


    /**
     * setEnabled(forceChangelog) is awaited, and only a true result posts OpenChangelog with the
     * Default trigger.
     */
    override fun setup() {
        viewModelScope.launch {
            val toggled = shouldShowChangelogUseCase.setEnabled(forceChangelog)
            if (toggled) {
                postAction(ProjectListEvent.OpenChangelog(ChangelogTrigger.Default))
            }

        }

    }

    /**
     * Stays true until the first granted request, so only requests made before then skip the
     * rationale dialog.
     */
    private var isInitialLoad = true

    // A request while one is pending keeps the first operation, so it shows the latest list.
    private var latestProjects = emptyList<ProjectUIModel>()

    fun loadProjects() {
        // Cancelling first keeps a single collector updating state when this is called again.
        loadJob?.cancel()
        loadJob = null

        val fetchProjectsResult = loadMyProjectListUseCase.fetchProjects()
        // On a failure result, the old collection is already cancelled and no new one starts, so
        // the current state is left as it was.
        if (fetchProjectsResult is Either.Success) {
            val modelsFlow = fetchProjectsResult.value
            // Dispatched, so the first state comes after the view has started and seen Idle,
            // which runs setup (the changelog check).
            loadJob = viewModelScope.launch(Dispatchers.Main) {
                // Equal consecutive lists are skipped, and work for an older list that is still
                // suspended is cancelled when a newer one arrives.
                modelsFlow.distinctUntilChanged().collectLatest { models ->
                    val data = models.mapNotNull {
                        // Prefer the first clip whose asset is available, otherwise fall back to the first clip
                        val firstClip = it.timeline.videoTrack.clips.firstOrNull { !it.asset.isMissing }
                            ?: it.timeline.videoTrack.clips.firstOrNull()

                        // Only a project with no clips at all is logged and dropped by mapNotNull.
                        if (firstClip == null) {
                            ResultLogging.logError(IllegalStateException("All clips are missing in project: $it").toErrorInfo(), eventLogger)
                            null
                        } else {
                            val firstClipAsset = firstClip.asset
                            // The flag is true only when every clip's asset is missing, since only
                            // then is the fallback taken. With clips [missing A, present B], B's
                            // path is used and the flag is false.
                            val project = ProjectUIModel(it.projectId, firstClipAsset.path, firstClipAsset.isMissing, it.projectName, it.createdAt)
                            project
                        }
                    }

                    // An empty source list bypasses the permission request entirely.
                    if (models.isEmpty()) {
                        updateState(ProjectListState.Empty)
                    } else {
                        latestProjects = data
                        requestPermission(readStoragePermission, skipRationaleDialog = isInitialLoad) {
                            isInitialLoad = false
                            // The callback reads latestProjects when it runs, so a late grant
                            // shows the newest mapped list.
                            updateState(ProjectListState.Loaded(projects = latestProjects))
                        }
                    }
                }
            }
        }
    }

    // The allow-access button asks again without a rationale; a grant shows the latest list.
    fun requestPermission() = requestPermission(readStoragePermission, skipRationaleDialog = true) {
        isInitialLoad = false
        updateState(ProjectListState.Loaded(projects = latestProjects))
    }

    fun onProjectClick(project: ProjectUIModel) = postAction(ProjectListEvent.OpenProject(project))

    fun onProjectMenuClick(project: ProjectUIModel) =
        postAction(ProjectListEvent.OpenProjectMenu(project.projectId, project.title))

    // The first project starts from media selection, the same as the create button.
    fun onCreateFirstProjectClick() = postAction(ProjectListEvent.Dismiss)

    fun duplicateProject(projectId: String, projectName: String, prefix: String) {
        // The prefix and name arguments are swapped into the coroutine's parameter order. No
        // reload follows, so the screen changes only if the collected flow emits again.
        viewModelScope.launch { duplicateProjectCoroutine(projectId, prefix, projectName) }
    }

    fun deleteProject(projectId: String) {
        viewModelScope.launch { deleteProjectCoroutine(projectId) }
    }

    fun updateProjectName(projectId: String, newName: String) {
        viewModelScope.launch { renameProjectCoroutine(projectId, newName) }
    }
}
