/*
 * Finds the last value a stepped Int or Long progression reaches by moving end toward start until
 * it matches start's remainder modulo the step.
 */
package app.util2

/**
 * Last element a progression from start by step reaches without passing end.
 */
object ProgressionUtil {

    private fun mod(a: Int, b: Int): Int {
        val mod = a % b
        // The remainder takes the sign of a, so -7 % 3 is -1, and adding 3 gives 2.
        return if (mod >= 0) mod else mod + b
    }

    private fun mod(a: Long, b: Long): Long {
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    private fun differenceModulo(a: Int, b: Int, c: Int): Int =
        mod(mod(a, c) - mod(b, c), c)

    private fun differenceModulo(a: Long, b: Long, c: Long): Long =
        mod(mod(a, c) - mod(b, c), c)

    fun lastElement(start: Int, end: Int, step: Int): Int =
        when {
            // Start 1, end 10, step 4: differenceModulo(10, 1, 4) is 1, giving 9, the last of 1,
            // 5, 9.
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

    fun lastElement(start: Long, end: Long, step: Long): Long =
        when {
            step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
            step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }
}
