/*
 * Closed set of transition kinds between clips. Variants without settings are singleton objects,
 * so they compare by identity. Variants with a setting are data classes compared by that value.
 * Because the class is sealed, a `when` over a Transition can list every case and needs no else
 * branch.
 */
package app.editor.model

import effect.Direction
import effect.EffectColor
import effect.Rotation

sealed class Transition {
    object Cut : Transition()
    object Fade : Transition()
    object Dissolve : Transition()
    /**
     * Two ColorFade values are equal only when their EffectColor values are equal.
     */
    data class ColorFade(val color: EffectColor) : Transition()
    object Zoom : Transition()
    object Spin : Transition()
    object Flip : Transition()
    object Slide : Transition()
    object Iris : Transition()
    object Blur : Transition()
    object Pixelate : Transition()
    object Shake : Transition()
    object Bounce : Transition()
    object Flash : Transition()
    object Glitch : Transition()
    object Reveal : Transition()
    object Stretch : Transition()
    /**
     * Push, Warp and Wipe each carry a Direction, so the same kind with different directions are
     * unequal values.
     */
    data class Push(val direction: Direction) : Transition()
    object Tilt : Transition()
    object Swirl : Transition()
    data class ScaleFade(val rotationDirection: Rotation) : Transition()
    object Bloom : Transition()
    object Twist : Transition()
    object Squeeze : Transition()
    object Ripple : Transition()
    data class Warp(val direction: Direction) : Transition()
    data class Wipe(val direction: Direction) : Transition()
    object Smear : Transition()
    object Shutter : Transition()
}
