/*
 * Builds the next project state from an edit made against the shared editing context and hands it
 * to the project repository. The caller's lambda gets updateTimelineContext and returns an
 * InputAction. A SilentUpdate goes straight to loadProject; every other action goes to
 * createProject. Before that, if a current project exists and its video track's transitions equal
 * the proposed ones, the transitions are rebuilt. Each new clip is matched to its old position,
 * and a transition is kept only if at least 250,000 microseconds still fit there.
 */
package project.usecase

import app.timeline.ops.transitionDurationAt
import app.domain.repository.ProjectCreator
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.model.Editable2
import app.editor.telemetry.SpliceError
import app.clip.TransitionDescription
import history.state.ProjectData
import history.state.ProjectRepository
import kotlin.math.min

internal class ApplyTimelineUpdateUseCaseImpl(
    private val projectManager: ProjectRepository,
    private val updateTimelineContext: Editable2
) : ProjectCreator {

    override fun createProject(update: (Editable2) -> InputAction): base.functional.Either<SpliceError, ProjectData> {
        val action = update(updateTimelineContext)
        // SilentUpdate skips both the transition remapping and createProject, and loads the
        // proposed description as given.
        if (action.actionDescription is EditAction.SilentUpdate) {
            return projectManager.loadProject(project = action.projectDescription)
        }
        var proposedDescription = action.projectDescription
        val desiredVideoChannel = proposedDescription.timeline.videoTrack
        // This is null when no project is current, and then the proposed description is passed on
        // unchanged.
        val existingProject = projectManager.currentProject
        // When the transitions are unchanged, the existing transitions are re-mapped onto
        // the new clip positions and their durations are clamped to what still fits.
        if (existingProject != null && desiredVideoChannel.transitions ==
                existingProject.timeline.videoTrack.transitions
        ) {
            val oldVideoTrack = existingProject.timeline.videoTrack
            val oldClips = oldVideoTrack.clips
            val oldTransitions = oldVideoTrack.transitions

            // The fold builds a map from new clip index to transition, and an index with no
            // carried-over transition gets no entry.
            val newTransitions = desiredVideoChannel.clips.foldIndexed(
                mutableMapOf<Int, TransitionDescription>()
            ) { index, accumulator, clipDescription ->
                // A clip followed by one with the same id takes the next position.
                val clipIndex = if (clipDescription.id == desiredVideoChannel.clips.getOrNull(index + 1)?.id) {
                    index + 1
                } else {
                    index
                }
                // An empty id with an unchanged clip count maps by position. Any other clip is
                // looked up by id, which gives -1 when absent, and a lookup at -1 finds a
                // transition only if the map holds that key.
                val oldIndex = if (clipDescription.id.isEmpty()
                    && desiredVideoChannel.clips.size == oldClips.size
                ) {
                    clipIndex
                } else {
                    oldClips.indexOfFirst { it.id == clipDescription.id }
                }

                oldTransitions[oldIndex]?.let {
                    // The old duration, or 0 when null, goes to transitionDurationAt, and its
                    // result is used below as the upper bound for this position.
                    val duration = desiredVideoChannel.transitionDurationAt(
                        clipIndex,
                        it.durationOnTimelineMicros ?: 0L
                    )
                    // Example: an old 500,000 with 300,000 fitting is kept at 300,000, but with
                    // only 200,000 fitting it is dropped. A null old duration takes the fitting
                    // value.
                    if (duration >= 250_000L) {
                        accumulator[clipIndex] = it.copy(
                            durationOnTimelineMicros = min(
                                it.durationOnTimelineMicros ?: duration,
                                duration
                            ),
                            type = it.type
                        )
                    }
                }

                accumulator
            }

            // Only the video track's transitions are replaced, and its clips and the rest of the
            // timeline stay as proposed.
            proposedDescription = proposedDescription.copy(
                timeline = proposedDescription.timeline.copy(
                    videoTrack = desiredVideoChannel.copy(
                        transitions = newTransitions
                    )
                )
            )
        }

        return projectManager.createProject(
            InputAction(
                projectDescription = proposedDescription,
                actionDescription = action.actionDescription
            )
        )
    }
}
