package app.filter

import app.editor.model.Effect

/**
 * Each view holder returns without binding when given the other subtype.
 */
sealed class FilterListItem {

    data class Divider(val category: FilterCategory) : FilterListItem()

    data class FilterItem(val filter: Effect, val isSelected: Boolean) : FilterListItem()
}
