package app.di.definitions

import com.splice.video.editor.R

/**
 * The XML attributes a MaskTypeItem reads: index 0 is its icon drawable, index 1 its label.
 */
object MaskTypeItemAttributes {
    @JvmField
    val ATTRS: IntArray = R.styleable.MaskTypeItem
}
