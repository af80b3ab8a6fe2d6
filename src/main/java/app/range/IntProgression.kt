/*
 * Arithmetic progression of ints from first by a non-zero step, whose last element comes from
 * ProgressionUtil.lastElement given first, the requested end and step. Emptiness, equality,
 * iteration and text form all depend on the sign of step.
 */
package app.range

import app.util2.ProgressionUtil

open class IntProgression(
    val first: Int,
    last: Int,
    val step: Int
) :
    Iterable<Int> {

    init {
        if (step == 0) {
            throw IllegalArgumentException(
                "Step must be non-zero."
            )
        }
        // Int.MIN_VALUE is rejected because negating it overflows, and toString negates negative
        // steps.
        if (step == Int.MIN_VALUE) {
            throw IllegalArgumentException(
                "Step must be greater than Int.MIN_VALUE to avoid overflow on negation."
            )
        }
    }

    val last: Int =
        ProgressionUtil.lastElement(
            first,
            last,
            step
        )

    override fun equals(
        other: Any?
    ): Boolean {
        if (other is IntProgression) {
            // All empty progressions are equal; non-empty ones need first, last and step all
            // equal.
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
            31 * (31 * first + last) + step
        }
    }

    /**
     * The direction of the step decides emptiness: with first 1 and last 0, step 1 is empty but
     * step -1 is not.
     */
    open fun isEmpty(): Boolean =
        if (step > 0) {
            first > last
        } else {
            first < last
        }

    override fun iterator(): Iterator<Int> =
        IntProgressionIterator(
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
