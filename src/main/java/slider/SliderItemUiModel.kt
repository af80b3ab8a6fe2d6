/*
 * One slider step: its value, its shown label, and its default and milestone flags.
 */
package slider

data class SliderItemUiModel(
    val value: Float,
    val label: String,
    val isDefault: Boolean,
    val isMilestone: Boolean
)
