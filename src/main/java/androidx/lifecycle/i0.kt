/*
 * Static helpers exposed to Java through @JvmStatic and @JvmField: three attribute-id arrays, a
 * duration formatter, Log wrappers, thin wrappers over runBlocking, withContext, async and launch,
 * and a routine that pads an AnimatorSet. They keep no state, and only the logging calls share
 * code, since each routes its tag through k.
 */
package androidx.lifecycle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Log
import com.splice.video.editor.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

open class i0 {
  companion object {
    @JvmField
    val m = intArrayOf(android.R.attr.name);
    @JvmField
    val o = intArrayOf(R.attr.defaultNavHost)
    @JvmField
    val n = intArrayOf(android.R.attr.name)
    /**
     * Formats a nanosecond count as a six-wide, right-aligned string in s, ms or µs, rounding half
     * away from zero by adding or subtracting half a unit before integer division. Bounds sit at
     * 999500 so a value that would round to 1000 µs moves up a unit: 999499 gives 999 µs, 999500
     * gives 1 ms. The seconds text keeps a trailing space to match the two-character ms and µs.
     */
    @JvmStatic
    fun h(duration: Long): String {
      val value = when {
        duration <= -999500000 -> "${(duration - 500000000) / 1000000000} s "
        duration <= -999500 -> "${(duration - 500000) / 1000000} ms"
        duration <= 0 -> "${(duration - 500) / 1000} \u00B5s"
        duration < 999500 -> "${(duration + 500) / 1000} \u00B5s"
        duration < 999500000 -> "${(duration + 500000) / 1000000} ms"
        else -> "${(duration + 500000000) / 1000000000} s "
      }
      return String.format("%6s", value)
    }

    @JvmStatic
    fun g(tag: String, message: String, error: Throwable?) {
      Log.e(k(tag), message, error)
    }

    @JvmStatic
    fun e(tag: String, format: String, value: Any?) {
      Log.d(k(tag), String.format(format, value))
    }

    @JvmStatic
    fun f(tag: String, format: String, vararg values: Any?) {
      Log.d(k(tag), String.format(format, *values))
    }

    @JvmStatic
    fun m(tag: String, message: String) {
      Log.i(k(tag), message)
    }

    /**
     * Every log helper here passes its tag through this, so all entries share the
     * TransportRuntime. prefix.
     */
    @JvmStatic
    fun k(tag: String): String = "TransportRuntime.$tag"

    /**
     * Blocks the calling thread until block returns, then hands back its result.
     */
    @JvmStatic
    fun <T> r(
      context: CoroutineContext = EmptyCoroutineContext,
      block: suspend CoroutineScope.() -> T
    ): T = runBlocking(context, block)

    @JvmStatic
    suspend fun <T> t(
      context: CoroutineContext,
      block: suspend CoroutineScope.() -> T
    ): T = withContext(context, block)

    @JvmStatic
    fun <T> c(
      scope: CoroutineScope,
      context: CoroutineContext = EmptyCoroutineContext,
      start: CoroutineStart = CoroutineStart.DEFAULT,
      block: suspend CoroutineScope.() -> T
    ): Deferred<T> = scope.async(context, start, block)

    @JvmStatic
    fun n(
      scope: CoroutineScope,
      context: CoroutineContext = EmptyCoroutineContext,
      start: CoroutineStart = CoroutineStart.DEFAULT,
      block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start, block)

    /**
     * Makes the set last at least as long as its longest child by inserting, at index 0 of items,
     * a 0-to-0 ValueAnimator whose duration is the largest startDelay plus duration. items must be
     * mutable and is changed for the caller. Children with delay 100 and duration 300 and with
     * delay 0 and duration 250 give a 400 ms pad.
     */
    @JvmStatic
    fun o(animatorSet: AnimatorSet, items: MutableList<Animator>) {
      var max = 0L
      for (i in 0 until items.size) {
        val animator = items[i]
        max = Math.max(max, animator.startDelay + animator.duration)
      }
      val delayAnimator = ValueAnimator.ofInt(0, 0)
      delayAnimator.duration = max
      items.add(0, delayAnimator)
      animatorSet.playTogether(items)
    }

  }
}
