/*
 * Flags saying which toolbar items are enabled. Every flag defaults to false, so a caller names
 * only the items it enables: for example, ToolbarItemsStatus(isSpeedEnabled = true) leaves the
 * other seventeen disabled.
 */
package app.toolbar

data class ToolbarItemsStatus(
    val isAdjustmentEnabled: Boolean = false,
    val isBackgroundEnabled: Boolean = false,
    val isCropEnabled: Boolean = false,
    val isDeleteEnabled: Boolean = false,
    val isDuplicateEnabled: Boolean = false,
    val isDurationEnabled: Boolean = false,
    val isFilterEnabled: Boolean = false,
    val isMoveDownEnabled: Boolean = false,
    val isMoveUpEnabled: Boolean = false,
    val isOverlayEnabled: Boolean = false,
    val isReorderEnabled: Boolean = false,
    val isReverseEnabled: Boolean = false,
    val isSpeedEnabled: Boolean = false,
    val isSplitEnabled: Boolean = false,
    val isTransformEnabled: Boolean = false,
    val isVolumeEnabled: Boolean = false,
    val isMaskEnabled: Boolean = false,
    val isColorEnabled: Boolean = false,
)
