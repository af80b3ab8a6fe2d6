/*
 * Records one edit: the project state, the kind of edit and the timeline item it affected.
 */
package app.editor.action

import app.clip.ProjectDescription2 as ProjectDescription

data class Action(
    val projectDescription: ProjectDescription,
    val actionDescription: EditAction,
    val impactedElement: TimelineItem
) {
    companion object
}
