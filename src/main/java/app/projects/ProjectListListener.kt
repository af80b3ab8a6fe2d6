/*
 * Callbacks that ProjectListAdapter rows fire for a row tap and a menu-button tap.
 */
package app.projects

interface ProjectListListener {
    fun onProjectClick(project: ProjectUIModel)
    fun onProjectMenuClick(project: ProjectUIModel)
}
