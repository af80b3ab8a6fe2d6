/*
 * Assigns each filter category an ordered list of presets, kept as a single read-only map built
 * once when the object is first accessed.
 */
package app.filter

import app.editor.model.Preset

internal object FilterCategoryMap {
    /**
     * mapOf keeps insertion order, so iterating this map yields categories in the order written
     * here, which matches the FilterCategory declaration order. All nine categories have an entry,
     * so a lookup for any current category is non-null; a category added to the enum returns null
     * here until it is listed. Within each list the written order is kept as is: BLACK_WHITE, for
     * example, lists BW02, BW03, BW05, BW06 and BW07 before BW01 and BW04.
     */
    val filtersByCategory: Map<FilterCategory, List<Preset>> = mapOf(
        FilterCategory.HYGGE to listOf(
            Preset.B01, Preset.B02, Preset.B05, Preset.A07, Preset.C04, Preset.V10, Preset.C06,
            Preset.B03, Preset.H05, Preset.H06, Preset.H07, Preset.B04
        ),
        FilterCategory.BLACK_WHITE to listOf(
            Preset.BW02, Preset.BW03, Preset.BW05, Preset.BW06, Preset.BW07, Preset.BW01, Preset.BW04
        ),
        FilterCategory.CINEMATIC to listOf(
            Preset.V06,
            Preset.V04,
            Preset.V05,
            Preset.V09,
            Preset.V01,
            Preset.B14,
            Preset.B15
        ),
        FilterCategory.COLOR_POP to listOf(
            Preset.A02, Preset.C02, Preset.H08, Preset.C07, Preset.F03, Preset.F04, Preset.F05,
            Preset.Z01, Preset.Z02, Preset.Z03
        ),
        FilterCategory.LANDSCAPES to listOf(
            Preset.B12, Preset.B13, Preset.B09, Preset.B10, Preset.B11, Preset.B06, Preset.C01,
            Preset.C03
        ),
        FilterCategory.OCEAN_PALETTE to listOf(
            Preset.A01, Preset.A03, Preset.A06, Preset.A08, Preset.A09, Preset.A10, Preset.F06
        ),
        FilterCategory.DELICATE to listOf(
            Preset.B07, Preset.B08, Preset.A04, Preset.A05, Preset.F01, Preset.F02, Preset.H01,
            Preset.H02, Preset.H03
        ),
        FilterCategory.VAPORWAVE to listOf(
            Preset.VW01, Preset.VW02, Preset.VW03, Preset.VW05, Preset.VW06, Preset.VW07, Preset.VW04
        ),
        FilterCategory.VINTAGE to listOf(
            Preset.BW08,
            Preset.V02,
            Preset.V08,
            Preset.V03,
            Preset.V07,
            Preset.V11,
            Preset.V12,
            Preset.V13,
            Preset.V14
        )
    )
}
