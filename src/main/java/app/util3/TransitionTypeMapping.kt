/*
 * Turns the transition picked in the toolbar into the editor's model transition with one
 * exhaustive when, so each TransitionType value has exactly one case and gets a result only
 * through a branch here.
 */
package app.util3

import app.editor.model.Transition
import app.transition.TransitionType
import effect.Direction
import effect.EffectColor
import effect.Rotation

/**
 * The model transition for a type picked in the transition toolbar; the inverse of the mapping
 * ClipStateBinder uses to show a transition's type. NONE, which no transition shows as, gives none
 * (the transition is removed).
 */
fun toTransition(type: TransitionType): Transition? = when (type) {
    // Only NONE yields null; each other branch returns a non-null Transition.
    TransitionType.NONE -> null
    TransitionType.BLUR -> Transition.Cut
    TransitionType.BOUNCE -> Transition.Fade
    TransitionType.COLOR_DISTANCE -> Transition.Dissolve
    // The two color fades share one model type and differ only in the EffectColor argument, so
    // COLOR_FADE_WHITE gives ColorFade(WHITE).
    TransitionType.COLOR_FADE_WHITE -> Transition.ColorFade(EffectColor.WHITE)
    TransitionType.COLOR_FADE_BLACK -> Transition.ColorFade(EffectColor.BLACK)
    TransitionType.CROSS_FADE -> Transition.Zoom
    TransitionType.CROSS_ZOOM -> Transition.Spin
    TransitionType.DOOM_SCREEN -> Transition.Flip
    TransitionType.DREAMY -> Transition.Slide
    TransitionType.FLYEYE -> Transition.Iris
    TransitionType.GLITCH_DISPLACE -> Transition.Blur
    TransitionType.GLITCH_MEMORIES -> Transition.Pixelate
    TransitionType.GLITCH_WAVES -> Transition.Shake
    TransitionType.INK -> Transition.Bounce
    TransitionType.MORPH -> Transition.Flash
    TransitionType.MOSAIC -> Transition.Glitch
    TransitionType.MULTIPLY -> Transition.Reveal
    TransitionType.PIXELIZE -> Transition.Stretch
    // Directional types map four to one: PUSH_UP through PUSH_LEFT all build Transition.Push and
    // pass the matching Direction. The WARP and WIPE groups below follow the same pattern.
    TransitionType.PUSH_UP -> Transition.Push(Direction.UP)
    TransitionType.PUSH_RIGHT -> Transition.Push(Direction.RIGHT)
    TransitionType.PUSH_DOWN -> Transition.Push(Direction.DOWN)
    TransitionType.PUSH_LEFT -> Transition.Push(Direction.LEFT)
    TransitionType.RANDOM_SQUARES -> Transition.Tilt
    TransitionType.RIPPLE -> Transition.Swirl
    // The clockwise and counterclockwise scale fades differ only in the Rotation passed to
    // ScaleFade.
    TransitionType.SCALE_FADE_CLOCKWISE -> Transition.ScaleFade(Rotation.CLOCKWISE)
    TransitionType.SCALE_FADE_COUNTERCLOCKWISE -> Transition.ScaleFade(Rotation.COUNTERCLOCKWISE)
    TransitionType.SLICE_SQUARES -> Transition.Bloom
    TransitionType.SLICE_VERTICAL -> Transition.Twist
    TransitionType.SQUEEZE -> Transition.Squeeze
    TransitionType.STEREO_VIEWER -> Transition.Ripple
    TransitionType.WARP_UP -> Transition.Warp(Direction.UP)
    TransitionType.WARP_RIGHT -> Transition.Warp(Direction.RIGHT)
    TransitionType.WARP_DOWN -> Transition.Warp(Direction.DOWN)
    TransitionType.WARP_LEFT -> Transition.Warp(Direction.LEFT)
    TransitionType.WINDOW_BLINDS -> Transition.Shutter
    TransitionType.WIPE_UP -> Transition.Wipe(Direction.UP)
    TransitionType.WIPE_RIGHT -> Transition.Wipe(Direction.RIGHT)
    TransitionType.WIPE_DOWN -> Transition.Wipe(Direction.DOWN)
    TransitionType.WIPE_LEFT -> Transition.Wipe(Direction.LEFT)
    // Because the when has no else branch, a new TransitionType constant stops this from compiling
    // until it gets a case.
    TransitionType.ZOOM -> Transition.Smear
}
