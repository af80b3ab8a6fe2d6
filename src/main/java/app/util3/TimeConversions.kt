package app.util3

import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Converts to seconds rounded to two decimals with HALF_EVEN. 1_500_000 gives 1.5 and 1_234_567
 * gives 1.23. Same body as CommonUtils.microsToSeconds, which does not compile yet; join callers to
 * it once it does.
 */
fun Long.microsToSeconds(): Float =
    this.toFloat().div(TimeUnit.SECONDS.toMicros(1L)).toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toFloat()
