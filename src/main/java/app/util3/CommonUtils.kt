/*
 * Static helpers in a companion object: list builders, precondition checks that throw standard
 * exceptions, wrapping of an Either's error into a SpliceError, microsecond, millisecond and
 * second conversions, ARGB formatting and a range test. The helpers keep no shared state, so calls
 * need no particular order.
 */
package app.util3

import android.os.Binder
import app.clip.AudioClipDescription
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.editor.model.MediaType
import app.editor.model.ProjectSettings
import app.editor.telemetry.SpliceError
import columns.MediaAssetColumns
import base.functional.Either
import snapshot.AudioSnapshot
import snapshot.ProjectSnapshot
import snapshot.TextSnapshot
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

class CommonUtils {

    companion object {

        /**
         * transcoder and instance are two separately created CommonUtils objects, so they are
         * never the same reference.
         */
        @JvmField
        val transcoder: CommonUtils = CommonUtils()

        @JvmField
        val instance: CommonUtils = CommonUtils()

        @JvmStatic
        fun <T> singletonOf(t: T): List<T> = listOf(t)

        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> = if (elements.isNotEmpty()) elements.asList() else emptyList()

        @JvmStatic
        fun <T : Any> listOfNullable(t: T?): List<T> = if (t != null) singletonOf(t) else emptyList()

        @JvmStatic
        fun listOfNonNull(vararg t: Any?): List<Any> = t.filterNotNull()

        @JvmStatic
        fun mapErrorWithMeta(
            result: Either<*, *>, severity: Int, category: Int, domain: Int
        ): Either<*, *> = when (result) {
            is Either.Error -> {
                // The error is cast to Throwable, so an Error holding any other type throws
                // ClassCastException; Success values pass through unchanged.
                Either.Error(toErrorInfo((result.error as Throwable), severity, category, domain))
            }
            is Either.Success -> result
        }

        @JvmStatic
        fun mutableListOfElements(vararg elements: Any?): MutableList<Any?> = if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

        @JvmStatic
        fun optimizeReadOnlyList(list: List<Any?>): List<Any?> = when (list.size) {
            0 -> emptyList()
            // A one-element list is rebuilt as a single-element list, while lists of two or more
            // are returned as given, not copied.
            1 -> singletonOf(list[0])
            else -> list
        }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun argbToString(argb: Int): String {
            // Each channel is shifted down and masked to 0..255, which also drops the sign from
            // arithmetic shr; 0x80FF0000 gives "A:128 R:255 G:0 B:0 " with a trailing space.
            return "A:${(argb shr 24) and 0xFF} R:${(argb shr 16) and 0xFF} G:${(argb shr 8) and 0xFF} B:${argb and 0xFF} "
        }

        @JvmStatic
        fun toErrorInfo(throwable: Throwable, severity: Int, category: Int, domain: Int): SpliceError =
            SpliceError(severity, category, domain, throwable.message, throwable)

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int): Int {
            // Valid indexes are 0 to size-1, so size 0 rejects every index.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException()
            return index
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(condition: Boolean, message: Any?) {
            if (!condition) {
                // A null message becomes the text "null".
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateWithMessage(condition: Boolean, message: Any?) {
            if (!condition) {
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
            // The identity check returns 0 when both are null; otherwise null sorts before any
            // value.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        @JvmStatic
        fun Long.microsToSeconds(): Float =
            this.toFloat().div(TimeUnit.SECONDS.toMicros(1L)).toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toFloat()

        @JvmStatic
        fun Int.millisToMicros(): Long = TimeUnit.MILLISECONDS.toMicros(this.toLong())

        /**
         * 1.5f becomes 1,500,000, and a NaN input makes roundToLong throw.
         */
        @JvmStatic
        fun Float.secondsToMicros(): Long = this.times(TimeUnit.SECONDS.toMicros(1L)).roundToLong()

        /**
         * Delegates to the standard lastIndex property, which is -1 for an empty list.
         */
        @JvmStatic
        fun <T> List<T>.lastIndex(): Int = lastIndex

        @JvmStatic
        fun evaluateAtRequired(position: Long, fromPosition: Long, toPosition: Long, block: Boolean): Boolean {
            // When block is true both ends are inclusive, otherwise both are exclusive; for 10 to
            // 20, true accepts 10..20 and false accepts 11..19.
            val lowerBound = if (block) {
                fromPosition
            } else {
                fromPosition + 1L
            }
            val upperBound = if (block) {
                toPosition
            } else {
                toPosition - 1L
            }
            return lowerBound <= position && position <= upperBound
        }
    }
}
