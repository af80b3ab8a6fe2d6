/*
 * Folder display entry: an optional name and a selected flag.
 */
package app.media2

data class FolderUIModel(
    val name: String?,
    val isSelected: Boolean
)
