/*
 * Forwards a clicked font to the component's listener, but only when that font is not already
 * selected.
 */
package fontpicker

import com.dormevan.splice.common.ui.editortoolbar.ui.font.FontsComponent

internal class FontClickHandler(
    private val component: FontsComponent
) : (FontItemUIModel) -> Unit {
    override fun invoke(clickedFont: FontItemUIModel) = with(component) {
        if (!clickedFont.isSelected) {
            listener?.onFontSelected(clickedFont)
        }
    }
}
