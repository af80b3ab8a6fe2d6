/*
 * Interface with only an empty companion object, which extension functions can target.
 */
package app.projects.repository

interface ProjectRepository {
    companion object
}
