/*
 * Groups used to sort presets and to label the filter list's dividers.
 */
package app.filter

enum class FilterCategory {
    HYGGE,
    BLACK_WHITE,
    CINEMATIC,
    COLOR_POP,
    LANDSCAPES,
    OCEAN_PALETTE,
    DELICATE,
    VAPORWAVE,
    VINTAGE,
}
