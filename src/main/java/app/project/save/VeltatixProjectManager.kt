/*
 * Keeps at most one open project in memory (projectData) together with its undo history, and backs
 * the ProjectRepository calls that load, edit, save and export it. Edit entry points first check
 * that the incoming description has the open project's id, then update the timeline in place or
 * rebuild it, store the new data and raise the modified flag. getProjectById opens a project: it
 * fetches it, passes it through the loader and the updater, builds a timeline, and starts a loop
 * that writes the snapshot back about once a second while the project is modified.
 * saveCurrentProject detaches the timeline and writes the snapshot. exportProject compiles the
 * timeline and waits on compile callbacks. Failures become SpliceError values and are logged.
 */
package app.project.save

import analytics2.EventLogger
import app.clip.ProjectDescription2 as ProjectDescription
import concurrency.Dispatchers
import app.editor.action.Action
import app.editor.action.InputAction
import app.editor.model.EditorException
import app.editor.model.MediaItem
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import app.editor.telemetry.SpliceError
import app.veltatix.CompileCancelCallback
import app.veltatix.CompileProgressCallback
import app.veltatix.VeltatixContextWrapper
import app.project.ProjectImpl
import app.project.TimelineModel
import app.provider2.AsyncProvider
import app.timeline.logError
import app.util2.awaitCompletion
import app.util2.toNvsRational
import app.util2.toNvsVideoResolution
import app.util3.mapErrorWithMeta as mapToSpliceError
import errors.toErrorInfo as toSpliceError
import base.functional.Either
import base.functional.runCatching
import app.editor.model.Effect2
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import com.meicam.sdk.NvsAudioResolution
import history.state.ProjectData
import history.state.ProjectHistoryManager
import history.state.ProjectLoader
import history.state.ProjectRepository
import history.state.ProjectUpdater
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import splice.data.ItemRepository

/**
 * releaseProject is the single reset point: it clears projectData and cancels the persist loop
 * together, so no loop outlives the project it writes.
 */
class VeltatixProjectManager(
  private val historyManager: ProjectHistoryManager,
  internal val projectRepository: ItemRepository,
  private val projectRemoteAssetHandler: ProjectLoader,
  private val projectMissingAssetHandler: ProjectUpdater,
  private val veltatixContextWrapper: VeltatixContextWrapper,
  private val dispatcherProvider: Dispatchers,
  private val effectsLoader: AsyncProvider,
  private val logger: EventLogger,
) : ProjectRepository {
  /**
   * Set to true by the action-based createProject and by applyAction. The persist loop clears it
   * before writing, so an edit made during a write is picked up on the next tick.
   */
  @Volatile
  internal var modified: Boolean = false
  /**
   * Null when no project is open. requireProjectData fails in that state, so every edit path fails
   * until getProjectById succeeds again.
   */
  @Volatile
  private var projectData: MutableProjectData? = null
  /**
   * Exists only between a successful getProjectById and the next releaseProject.
   */
  private var projectScope: CoroutineScope? = null

  override fun loadProject(description: ProjectDescription): Either<SpliceError, ProjectData> {
    return when (val dataResult = requireProjectData(description)) {
      is Either.Error -> dataResult
      is Either.Success -> {
        val data = dataResult.value
        when (val projectResult = updateProjectDescription(data.project, description)) {
          is Either.Error -> projectResult
          is Either.Success -> {
            // The history is kept unchanged and modified is not set, so loading alone never
            // triggers a background write.
            val updatedData = data.copy(project = projectResult.value, history = data.history)
            projectData = updatedData
            Either.Success(ProjectData(updatedData.project, updatedData.history))
          }
        }
      }
    }
  }

  override fun createProject(action: InputAction): Either<SpliceError, ProjectData> {
    val description = action.projectDescription
    return when (val dataResult = requireProjectData(description)) {
      is Either.Error -> dataResult
      is Either.Success -> {
        val data = dataResult.value
        // Captured before the update so the diff compares the state before the edit with the state
        // after it.
        val oldSnapshot = data.project.mediaItemSource
        when (val projectResult = updateProjectDescription(data.project, description)) {
          is Either.Error -> projectResult
          is Either.Success -> {
            val project = projectResult.value
            val updatedSnapshot = project.mediaItemSource
            val historyEntry = Action(
              updatedSnapshot,
              action.actionDescription,
              action.actionDescription.diff(oldSnapshot, updatedSnapshot) ?: app.editor.action.TimelineItem.Empty.EMPTY,
            )
            when (val historyResult = historyManager.push(historyEntry)) {
              is Either.Error -> historyResult
              is Either.Success -> {
                // The history returned by push becomes the stored history, replacing the previous
                // one.
                val updatedData = MutableProjectData(project, historyResult.value)
                projectData = updatedData
                modified = true
                Either.Success(ProjectData(updatedData.project, updatedData.history))
              }
            }
          }
        }
      }
    }
  }

  override suspend fun getProjectById(id: String): Either<SpliceError, ProjectData> {
    val localProjectData: MutableProjectData? = projectData
    if (localProjectData != null) {
      // A match on the open project's title returns it as-is, without reading the repository or
      // rebuilding the timeline.
      if (localProjectData.project.title == id) {
        return Either.Success(ProjectData(localProjectData.project, localProjectData.history))
      }
      // Opening a different project first drops the current one and cancels its persist loop.
      releaseProject()
    }
    var descriptionResult = projectRepository.get(id)
    if (descriptionResult is Either.Success) {
      // The remote loader runs only on a successful fetch. The missing-asset updater below always
      // wraps its result as a success.
      descriptionResult = projectRemoteAssetHandler.load(descriptionResult.value)
    }
    val checkedResult = when (descriptionResult) {
      is Either.Error -> descriptionResult
      is Either.Success -> Either.Success(projectMissingAssetHandler.update(descriptionResult.value))
    }
    val description = when (checkedResult) {
      is Either.Error -> return Either.Error(checkedResult.error)
      is Either.Success -> checkedResult.value
    }
    // The effects provider is called before the timeline is built from the description.
    effectsLoader.provide()
    // Uses the description-based overload, which always builds a fresh timeline rather than
    // editing an open one.
    return when (val projectResult = createProject(description)) {
      is Either.Error -> projectResult
      is Either.Success -> {
        val project = projectResult.value
        val history = historyManager.getHistory(project.mediaItemSource)
        val loadedData = MutableProjectData(project, history)
        projectData = loadedData
        projectScope = CoroutineScope(dispatcherProvider.io()).also { scope ->
          scope.launch {
            // Persists the loaded project after edits have marked it as modified
            while (isActive) {
              delay(1_000L)
              // The one-second tick batches writes. For example, three edits within the same
              // second produce a single insert of the latest snapshot.
              if (modified) {
                modified = false
                projectData?.project?.mediaItemSource?.let { snapshot ->
                  projectRepository.insert(snapshot)
                }
              }
            }
          }
        }
        Either.Success(ProjectData(loadedData.project, loadedData.history))
      }
    }
  }

  /**
   * Null whenever no project is open.
   */
  override val currentProject: ProjectDescription?
    get() = projectData?.project?.mediaItemSource

  override fun applyAction(action: Action): Either<SpliceError, ProjectData> {
    val description = action.projectDescription
    return when (val dataResult = requireProjectData(description)) {
      is Either.Error -> dataResult
      is Either.Success -> {
        val data = dataResult.value
        // History is moved to the action before the project description is applied. The new
        // history and the updated project together form the stored data.
        when (val historyResult = historyManager.moveTo(action)) {
          is Either.Error -> historyResult
          is Either.Success -> {
            val history = historyResult.value
            when (val projectResult = updateProjectDescription(data.project, description)) {
              is Either.Error -> projectResult
              is Either.Success -> {
                val updatedData = MutableProjectData(projectResult.value, history)
                projectData = updatedData
                modified = true
                Either.Success(ProjectData(updatedData.project, updatedData.history))
              }
            }
          }
        }
      }
    }
  }

  override suspend fun saveCurrentProject(): Either<SpliceError, Unit> {
    var isUnloaded = false
    val project = projectData?.project
    if (project != null) {
      val snapshot = project.mediaItemSource
      // The persist loop is stopped before the final insert below.
      releaseProject()
      // Timeline removal is attempted only when the project's textStyle is a TimelineModel with a
      // timeline.
      val nvsTimeline = (project.textStyle as? TimelineModel)?.timeline
      val isTimelineRemoved: Boolean? = if (nvsTimeline != null) {
        // Any auxiliary timeline is removed first. Its result is ignored, and only the main
        // context's removal result decides success.
        veltatixContextWrapper.timeline?.let { auxiliaryTimeline ->
          veltatixContextWrapper.auxiliaryStreamingContext.removeTimeline(
            auxiliaryTimeline
          )
        }
        // Cleanup timeline from play context
        veltatixContextWrapper.streamingContext.removeTimeline(nvsTimeline)
      } else {
        null
      }
      // The snapshot is written whether or not the timeline removal succeeded.
      projectRepository.insert(snapshot)
      if (isTimelineRemoved != null) {
        isUnloaded = isTimelineRemoved
      }
    }
    // Returns an error when no project was open, when no timeline was found, or when the main
    // removal returned false.
    return if (isUnloaded) {
      Either.Success(Unit)
    } else {
      Either.Error(IllegalStateException("Unload Project Failed").toSpliceError(2, 4, 4)).also { error ->
        error.logError(logger)
      }
    }
  }

  override suspend fun exportProject(
    path: String,
    settings: ExportSettings,
    progressCallback: (Int) -> Unit
  ): Either<SpliceError, Unit> {
    val onProgress = progressCallback
    // Completes once: null means success, and an exception means failure. Each callback checks
    // isCompleted, so the first signal wins and later ones are dropped.
    val completed = CompletableDeferred<EditorException?>()
    val timelineModel = projectData?.project?.textStyle as? TimelineModel
    val streamingContext = veltatixContextWrapper.streamingContext
    streamingContext.setCompileCallback(
      CompileProgressCallback(
        progressListener = { progress: Int ->
          if (!completed.isCompleted) {
            onProgress.invoke(progress)
          }
        },
        failureListener = {
          if (!completed.isCompleted) {
            completed.complete(EditorException.VeltatixFailure)
          }
        },
      )
    )
    streamingContext.setCompileCallback2(
      CompileCancelCallback(
        onCancelled = {
          if (!completed.isCompleted) {
            completed.complete(EditorException.VeltatixFailure)
          }
        },
        onCompleted = {
          if (!completed.isCompleted) {
            completed.complete(null)
          }
        },
      )
    )
    // Without a timeline model or timeline, no compile starts and success is false.
    val success = timelineModel?.timeline?.let { timeline ->
      val resolution: Resolution = settings.resolution
      val fps: ProjectSettings.FrameRate = settings.fps
      val bitRate: ExportSettings.BitRate = settings.bitRate
      val compileConfigurations = streamingContext.compileConfigurations
      // The frame rate goes through the compile configuration; the other settings are passed
      // directly to compileTimeline.
      compileConfigurations["fps"] = toNvsRational(fps)
      // Resolution and bitrate are passed as Veltatix grade values
      streamingContext.compileTimeline(
        timeline,
        0L,
        timeline.duration,
        path,
        when (resolution) {
          // Maps each resolution to a grade, for example RES_FULL_HD to 3; bitrate below maps the
          // same way, for example MEDIUM to 1.
          Resolution.RES_LARGE -> 1
          Resolution.RES_HD -> 2
          Resolution.RES_FULL_HD -> 3
          Resolution.RES_4K -> 4
        },
        when (bitRate) {
          ExportSettings.BitRate.LOW -> 0
          ExportSettings.BitRate.MEDIUM -> 1
          ExportSettings.BitRate.HIGH -> 2
        },
        2048
      )
    } ?: false
    // If compileTimeline reports failure and no callback has fired yet, the export fails without
    // waiting.
    if (!success && !completed.isCompleted) {
      completed.complete(EditorException.CompileTimelineFailure)
    }
    return try {
      // Suspends until one of the callbacks, or the check above, completes the deferred.
      val failure = completed.await()
      if (failure == null) {
        Either.Success(Unit)
      } else {
        Either.Error(failure.toSpliceError(3, 3, 4)).also { error ->
          error.logError(logger)
        }
      }
    } catch (cause: CancellationException) {
      // On cancellation the compile is stopped and the cancellation is returned as an Either.Error
      // instead of being rethrown. completed is passed to awaitCompletion before returning.
      streamingContext.stop(1)
      val error = Either.Error(cause.toSpliceError(3, 3, 4)).also { error ->
        error.logError(logger)
      }
      awaitCompletion(completed)
      error
    }
  }

  fun createProject(description: ProjectDescription): Either<SpliceError, ProjectImpl> {
    // Any exception thrown while building the timeline becomes an Either.Error, not a throw.
    val project = base.functional.runCatching {
      val projectSettings = description.settings
      val streamingContext = veltatixContextWrapper.streamingContext
      val resolution = toNvsVideoResolution(projectSettings)
      val fps = toNvsRational(projectSettings.fps)
      // The audio format is fixed at 44100 Hz and two channels for every project.
      val audioResolution = NvsAudioResolution().also {
        it.sampleRate = 44100
        it.channelCount = 2
      }
      val timeline = streamingContext.createTimeline(
        resolution,
        fps,
        audioResolution,
        2
      )
      veltatixContextWrapper.streamingContext.setDefaultCaptionFade(projectSettings.textAnimationEnabled)

      TimelineModel(timeline).also {
        // The new timeline is filled from the description's timeline before being wrapped in a
        // ProjectImpl.
        it.applyDescription(description.timeline)
      }.run {
        ProjectImpl(description.projectId, description.createdAt, description.projectName, this, description.settings)
      }
    }
    if (project is Either.Error<*>) {
      // On failure, the open project is dropped as well, not just the partly built one.
      releaseProject()
    }
    return project.mapToSpliceError(3, 4, 4).also {
      it.logError(logger)
    }
  }

  fun releaseProject() {
    projectData = null
    projectScope?.cancel()
    projectScope = null
  }

  fun requireProjectData(description: ProjectDescription): Either<SpliceError, MutableProjectData> {
    return base.functional.runCatching {
      // Fails when no project is open, or when the open project's title differs from the
      // description's projectId. For example, an open title "a" with a projectId "b" yields an
      // Error.
      val data = checkNotNull(projectData) { "projectData is null." }
      check(data.project.title == description.projectId) {
        "projectId in projectData and description are not the same."
      }
      data
    }.mapToSpliceError(2, 4, 4)
      .also {
        it.logError(logger)
      }
  }

  fun updateProjectDescription(
    project: Effect2,
    description: ProjectDescription
  ): Either<SpliceError, Effect2> {
    // The timeline is updated in place only while the project settings stay the same
    val result: Either<SpliceError, Effect2> = if (description.settings == project.mediaSource) {
      base.functional.runCatching {
        project.apply(description)
        project
      }.mapToSpliceError(3, 4, 4).also {
        it.logError(logger)
      }
    } else {
      // Changed settings rebuild the project with a new timeline.
      createProject(description)
    }
    return when (result) {
      is Either.Error -> {
        // Either failure drops the open project, so later edits fail in requireProjectData until a
        // project is opened again.
        releaseProject()
        Either.Error(result.error)
      }
      is Either.Success -> result
    }
  }
}
