/*
 * Holds an arithmetic progression of Longs from first toward last by step, and iterates it through
 * LongProgressionIterator. The constructor checks step first, then stores last as
 * ProgressionUtil.lastElement(first, last, step) rather than the bound it was given. Empty
 * progressions are equal to one another and hash to -1.
 */
package app.range

import app.util2.ProgressionUtil

/**
 * Arithmetic progression of Longs; step must be non-zero and not Long.MIN_VALUE.
 */
open class LongProgression(
    val first: Long,
    last: Long,
    val step: Long
) :
    Iterable<Long> {

    init {
        if (step == 0L) {
            throw IllegalArgumentException(
                "Step must be non-zero."
            )
        }
        // Long.MIN_VALUE has no positive counterpart, so -step in toString would overflow.
        if (step == Long.MIN_VALUE) {
            throw IllegalArgumentException(
                "Step must be greater than Long.MIN_VALUE to avoid overflow on negation."
            )
        }
    }

    val last: Long =
        ProgressionUtil.lastElement(
            first,
            last,
            step
        )

    override fun equals(
        other: Any?
    ): Boolean {
        if (other is LongProgression) {
            // && binds tighter than ||, so two empty progressions are equal whatever their bounds
            // or steps.
            return isEmpty() &&
                    other.isEmpty() ||
                    (first == other.first) &&
                    (this.last == other.last) &&
                    (step == other.step)
        }
        return false
    }

    override fun hashCode(): Int {
        return if (isEmpty()) {
            -1
        } else {
            (31 * (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))) + (step xor (step ushr 32))).toInt()
        }
    }

    /**
     * With a positive step, 5..3 is empty because first exceeds last; with a negative step,
     * emptiness means first is below last.
     */
    open fun isEmpty(): Boolean =
        if (step > 0) {
            first > last
        } else {
            first < last
        }

    override fun iterator(): Iterator<Long> =
        LongProgressionIterator(
            first = first,
            last = last,
            step = step
        )

    override fun toString(): String =
        if (step > 0) {
            "$first..$last step $step"
        } else {
            "$first downTo $last step ${-step}"
        }
}
