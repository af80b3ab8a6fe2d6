package app.filter

import app.editor.model.Effect

/**
 * Builds the filter list for a clip's current filter: "none" first, then each category's divider
 * followed by its presets in [FilterCategoryMap] order. The selected item carries the clip's own
 * effect (so its intensity shows); the others carry their preset at the clip's current intensity.
 * The slider is shown while a LUT is selected.
 */
internal fun createFilterUiModel(filter: Effect?): FilterComponentUIModel {
    val current = filter ?: Effect.NoEffect
    val intensity = (current as? Effect.LutEffect)?.intensity ?: DEFAULT_FILTER_INTENSITY
    val items = ArrayList<FilterListItem>()
    items.add(FilterListItem.FilterItem(Effect.NoEffect, current == Effect.NoEffect))
    for ((category, presets) in FilterCategoryMap.filtersByCategory) {
        items.add(FilterListItem.Divider(category))
        for (preset in presets) {
            val isSelected = current is Effect.LutEffect && current.lutId == preset
            items.add(FilterListItem.FilterItem(if (isSelected) current else Effect.LutEffect(preset, intensity), isSelected))
        }
    }
    return FilterComponentUIModel(items, intensity, current is Effect.LutEffect)
}

private const val DEFAULT_FILTER_INTENSITY = 1f
