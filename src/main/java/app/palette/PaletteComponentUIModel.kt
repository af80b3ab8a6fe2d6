package app.palette

/**
 * Entries may be null, matching PaletteItemsSource.items().
 */
internal data class PaletteComponentUIModel(val items: List<PaletteItem?>)
