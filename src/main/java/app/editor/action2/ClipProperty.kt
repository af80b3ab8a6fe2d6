/*
 * Fourteen clip property kinds as enum constants; ordinal follows declaration order.
 */
package app.editor.action2

enum class ClipProperty {
    ADJUSTMENT,

    AUDIO_FADE,
    BACKGROUND,
    COLOR,
    CROP,
    DURATION,
    FILTER,
    FONT,
    MASK,
    SPEED,
    TRANSFORM,
    VOLUME,
    TIME,
    AUDIO_REPLACE,
}
