/*
 * Declares callbacks to clear the mask selection or choose a type.
 */
package mask.ui

import app.editor.model.MaskType

interface MaskSelectionListener {
    fun clear()

    fun selectMaskType(maskType: MaskType)
}
