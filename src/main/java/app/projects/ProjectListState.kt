/*
 * The screen states the list view model can post; only Loaded carries project rows.
 */
package app.projects

sealed class ProjectListState {

    object Loading : ProjectListState()

    data class Loaded(val projects : List<ProjectUIModel>) : ProjectListState()

    object Empty : ProjectListState()

    object Error : ProjectListState()
}
