package app.clicklisteners

/**
 * Action item model
 */
data class ActionToolbarItemUIModel(
    val icon: Int,
    val string: Int,
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
    val onClick: () -> Unit,
    val isNew: Boolean,
    val newTagPreferenceKeySuffix: String
)
