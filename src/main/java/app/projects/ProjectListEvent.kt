/*
 * Closed set of events for the project list screen, where each case carries only what its handler
 * needs, such as the project, its id and name, or a changelog trigger.
 */
package app.projects

import com.dormevan.splice.domain.logging.ChangelogTrigger

sealed class ProjectListEvent {
    object Refresh : ProjectListEvent()

    object Dismiss : ProjectListEvent()

    data class OpenProject(val project: ProjectUIModel) : ProjectListEvent()

    data class OpenProjectMenu(val projectId: String, val projectName: String)
        : ProjectListEvent()

    data class ShowProjectDeleteDialog(val projectId: String) : ProjectListEvent()

    data class OpenChangelog(val trigger: ChangelogTrigger) : ProjectListEvent()

    object Logout : ProjectListEvent()
}
