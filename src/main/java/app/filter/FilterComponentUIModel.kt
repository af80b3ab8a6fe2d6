/*
 * Holds the filter rows, current intensity and slider visibility for one render.
 */
package app.filter

data class FilterComponentUIModel(
    val filters: List<FilterListItem>,
    val intensity: Float,
    val isSliderVisible: Boolean
)
