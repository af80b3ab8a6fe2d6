/*
 * Read-only item contract: title, description and project-related settings, description and
 * timeline.
 */
package app.editor.model

import app.clip.ProjectDescription2 as ProjectDescription

interface MediaItem {
    val title: String
    val mediaSource: ProjectSettings
    val mediaItemSource: ProjectDescription
    val description: String
    val textStyle: Timeline
}
