/*
 * Row data built by the list view model from each project and its chosen clip.
 */
package app.projects

data class ProjectUIModel(
    val projectId : String,
    val previewImagePath : String,
    val isAssetMissing : Boolean,
    val title : String,
    val creationDate : Long,
)
