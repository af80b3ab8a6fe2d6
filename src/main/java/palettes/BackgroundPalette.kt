package palettes

import app.editor.model.VideoClip
import app.palette.PaletteComponentUIModel
import app.palette.PaletteItem

/**
 * The palette of clip backgrounds: the project's backgrounds first (marked recent), a divider when
 * there are any, then the template colors. An item is selected when its color is the clip's
 * [current] solid background; a blank background selects nothing and is not listed.
 */
fun createBackgroundPalette(
    projectBackgrounds: List<VideoClip.Background>,
    current: VideoClip.Background,
    templates: List<PaletteItem?>,
): PaletteComponentUIModel {
    val selectedColor = (current as? VideoClip.Background.Solid)?.color
    val items = mutableListOf<PaletteItem?>()
    projectBackgrounds.forEach { background ->
        if (background is VideoClip.Background.Solid) {
            items.add(PaletteItem.ColorItemUIModel(background.color, background.color == selectedColor, true))
        }
    }
    if (items.isNotEmpty()) {
        items.add(PaletteItem.DividerItem)
    }
    templates.forEach { items.add(if (it is PaletteItem.ColorItemUIModel) it.copy(isSelected = it.color == selectedColor) else it) }
    return PaletteComponentUIModel(items)
}
