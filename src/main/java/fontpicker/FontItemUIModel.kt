/*
 * Holds one font row's asset path, display name and selection flag.
 */
package fontpicker

data class FontItemUIModel(
    val assetPath: String,
    val name: String,
    val isSelected: Boolean
)
