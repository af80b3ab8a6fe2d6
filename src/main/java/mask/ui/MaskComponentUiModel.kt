/*
 * Holds the selected mask type and whether the mask is inverted.
 */
package mask.ui

import app.editor.model.MaskType

data class MaskComponentUiModel(
    val selectedMaskType: MaskType,
    val isInverted: Boolean,
)
