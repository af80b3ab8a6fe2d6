/*
 * Declares the callbacks a caption toolbar's listener receives. The palette and font adapters in
 * this package call onTrackOffsetChanged, onTrackDurationChanged and onClipRenamed.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.MaskType

interface CaptionToolbarActions {

    fun onPlayRequested()
    fun onUndoRequested()

    fun onReset()

    fun onFontChanged()
    fun onStyleChanged()

    fun onTextEdited()
    fun onSelectionCleared()

    fun onPropertySelected(property: ClipProperty)

    fun onTrackOffsetChanged(offset: Int)
    fun onTrackDurationChanged(offset: Int)

    fun onClipRenamed(name: String)

    fun onFilterApplied(mask: MaskType)

    fun onDismissed()
}
