/*
 * Sealed model of palette entries: color swatches, drawable images and a divider, each reporting
 * whether it is selected.
 */
package app.palette

sealed class PaletteItem {
    abstract val isSelected: Boolean

    public data class ColorItemUIModel(val color: Int, override val isSelected: Boolean, val isRecent: Boolean) : PaletteItem() {
    }

    /**
     * Image resource in the drawables
     */
    public data class ImageItemUIModel(val resourceId: Int, override val isSelected: Boolean, val isRecent: Boolean) :
            PaletteItem() {
    }

    /**
     * The single divider instance always reports itself as not selected.
     */
    public object DividerItem : PaletteItem() {
        override val isSelected: Boolean
            get() = false
    }
}
