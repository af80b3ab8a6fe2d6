/*
 * Holds a unique marker symbol, a flow helper that emits one value and then ends collection by
 * throwing, and a helper that builds a new map of copied transition descriptions under the same
 * keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.util.JsonReader
import app.clip.TransitionDescription
import app.clip.VideoTransitionDescription
import app.editor.model.Transition
import effect.EffectColor
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.internal.Symbol

class TransitionNames {

    companion object {
        @JvmField
        val NO_DECISION: Any = Symbol("NO_DECISION")

        /**
         * Emits [value] and then aborts the collecting flow.
         */
        @JvmStatic
        suspend fun <T> FlowCollector<T>.emitAndAbort(value: T): Nothing {
            emit(value)
            // The exception carries this collector, so the operator that owns it can tell its own
            // abort apart from other failures.
            throw AbortFlowException(this)
        }

        /**
         * Each value is replaced by the result of its copy() under the same key, and mapValues
         * leaves the input map unchanged.
         */
        @JvmStatic
        fun copyValues(
            values: Map<Int, VideoTransitionDescription>
        ): Map<Int, TransitionDescription> =
            values.mapValues { (_, value) -> value.copy() }
    }
}
