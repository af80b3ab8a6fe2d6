/*
 * Implements three small interfaces by delegating: load reads a value from the shared flags
 * provider, read hands a JsonReader to JsonParsers.parseEntry, and release forwards to a
 * ReleaseTarget. The companion keeps ready-made instances as static fields for Java callers, plus
 * a name lookup that, unlike TransitionIds, folds a transition's colour or direction into the
 * name. The file-level suppression lets the code reach declarations that are not public outside
 * their own module, such as the kotlinx.coroutines internals it imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.util.JsonReader
import app.clip.VideoTransitionDescription
import app.di4.EmptyDispatcher
import app.di4.ReleaseTarget
import app.di4.Releasable
import app.editor.model.PushDirection
import app.editor.model.RotationDirection
import app.editor.model.Transition
import effect.EffectColor
import flags.FlagsProvider
import java.io.IOException
import json.JsonParsers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.internal.Symbol

/**
 * Pieces moved unchanged out of TransitionNames: nothing in the app calls them. The class part
 * needs HelperContract, JsonParsers, Releasable and the flag providers, which are not declared;
 * getTransitionName names an older Transition set than app.editor.model.Transition.
 */
class TransitionNamesLibraryPieces : HelperContract, JsonParsers.JsonValueReader, Releasable {

    /**
     * Returns whatever flagValue() yields on the provider from FlagsProvider.instance; the result
     * is untyped, so callers must cast it.
     */
    override fun load(): Any? {
        val flag: Flag<Long> = ConfigFlags.longFlag
        return FlagsProvider.instance.get().flagValue()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? = JsonParsers.parseEntry(reader)

    /**
     * The cast throws when target is null or of any other type, so callers must pass a
     * ReleaseTarget.
     */
    override fun release(target: Any?) {
        (target as ReleaseTarget).release()
    }

    companion object {
        /**
         * Each of these fields builds its own TransitionNames, so decisionPolicy, instance and
         * nullHolder are three separate objects, created when the companion is initialised.
         */
        @JvmField
        val decisionPolicy: HelperContract = TransitionNames()
        @JvmField
        val instance = TransitionNames()
        @JvmField
        val emptyDispatcher = EmptyDispatcher(0)
        @JvmField
        val nullHolder: Releasable = TransitionNames()

        /**
         * Unlike TransitionIds, parameters become part of the name: Push with LEFT gives
         * "pushLeft" and ScaleFade with CLOCKWISE gives "scaleFadeClockwise". A null transition
         * yields the four-letter string "null", not a Kotlin null.
         */
        @JvmStatic
        fun getTransitionName(transition: Transition?): String {
            return when (transition) {
                Transition.Blur -> "blur"
                Transition.Bounce -> "bounce"
                Transition.ColorDistance -> "colorDistance"
                is Transition.ColorFade -> {
                    // Only black and white have names; a ColorFade in any other colour yields an
                    // empty string.
                    when (transition.color) {
                        EffectColor.BLACK -> "colorFadeBlack"
                        EffectColor.WHITE -> "colorFadeWhite"
                        else -> ""
                    }
                }
                Transition.CrossFade -> "crossFade"
                Transition.CrossZoom -> "crossZoom"
                Transition.DoomScreen -> "doomScreen"
                Transition.Dreamy -> "dreamy"
                // Spelled all lower-case, so it differs from the TransitionIds form of the same
                // type, which is "flyEye".
                Transition.FlyEye -> "flyeye"
                Transition.GlitchDisplace -> "glitchDisplace"
                Transition.GlitchMemories -> "glitchMemories"
                Transition.GlitchWaves -> "glitchWaves"
                Transition.Ink -> "ink"
                Transition.Morph -> "morph"
                Transition.Mosaic -> "mosaic"
                Transition.Multiply -> "multiply"
                Transition.Pixelize -> "pixelize"
                is Transition.Push -> when (transition.direction) {
                    PushDirection.UP -> "pushUp"
                    PushDirection.RIGHT -> "pushRight"
                    PushDirection.DOWN -> "pushDown"
                    PushDirection.LEFT -> "pushLeft"
                    else -> ""
                }
                Transition.RandomSquares -> "randomSquares"
                Transition.Ripple -> "ripple"
                is Transition.ScaleFade -> when (transition.rotationDirection) {
                    RotationDirection.CLOCKWISE -> "scaleFadeClockwise"
                    RotationDirection.COUNTERCLOCKWISE -> "scaleFadeCounterclockwise"
                }
                Transition.SliceSquares -> "sliceSquares"
                Transition.SliceVertical -> "sliceVertical"
                Transition.StereoViewer -> "stereoViewer"
                Transition.Squeeze -> "squeeze"
                is Transition.Warp -> when (transition.direction) {
                    PushDirection.UP -> "warpUp"
                    PushDirection.RIGHT -> "warpRight"
                    PushDirection.DOWN -> "warpDown"
                    PushDirection.LEFT -> "warpLeft"
                    else -> ""
                }
                Transition.WindowBlinds -> "windowBlinds"
                is Transition.Wipe -> when (transition.direction) {
                    PushDirection.UP -> "wipeUp"
                    PushDirection.RIGHT -> "wipeRight"
                    PushDirection.DOWN -> "wipeDown"
                    PushDirection.LEFT -> "wipeLeft"
                    else -> ""
                }
                Transition.Zoom -> "zoom"
                null -> "null"
            }
        }
    }
}
