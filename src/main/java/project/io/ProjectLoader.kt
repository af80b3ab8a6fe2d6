/*
 * Abstract loader for projects with their timelines. Subclasses supply observation, lookup, clip
 * selection and the per-entity add operations, and loadProject drives them in a fixed order.
 */
package project.io

import app.project.entity.AudioClipEntity
import app.project.entity.MainClipEntity
import app.project.entity.OverlayCaptionEntity
import app.project.entity.OverlayClipEntity
import app.project.entity.ProjectEntity
import app.project.entity.TransitionEntity
import app.timeline2.ProjectWithTimeline
import kotlinx.coroutines.flow.Flow

abstract class ProjectLoader {
    abstract fun observeProjects(): Flow<List<ProjectWithTimeline>?>
    abstract fun getProject(projectId: String): ProjectWithTimeline?
    abstract fun selectClip(clipId: String)

    abstract fun applySettings(project: ProjectEntity?)
    abstract fun addClips(vararg clip: AudioClipEntity)
    abstract fun addTransitions(vararg clip: MainClipEntity)
    abstract fun addEffects(vararg effects: OverlayCaptionEntity)
    abstract fun addMarkers(vararg effects: OverlayClipEntity)
    abstract fun addCaptions(vararg captions: TransitionEntity)
    /**
     * Applies the project settings first, then forwards audio clips to addClips, main-track clips
     * to addTransitions, overlay captions to addEffects, overlay clips to addMarkers and
     * transitions to addCaptions, each as one vararg call. An empty list still makes the call,
     * with no arguments.
     */
    open fun loadProject(projectWithTimeline: ProjectWithTimeline) {
        applySettings(projectWithTimeline.project)
        addClips(*projectWithTimeline.audioClips.toTypedArray())
        addTransitions(*projectWithTimeline.mainTrackClips.toTypedArray())
        addEffects(*projectWithTimeline.overlayCaptions.toTypedArray())
        addMarkers(*projectWithTimeline.overlayClips.toTypedArray())
        addCaptions(*projectWithTimeline.transitions.toTypedArray())
    }
}
