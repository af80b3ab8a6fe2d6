/*
 * Adapts PicoImpl.trackEvent to the session listener interface. Equality and hash rest on the
 * bound function reference, so two adapters around the same target compare equal.
 */
package pico

import analytics.SessionProvider

import com.dormevan.pico.domain.entities.PicoEvent

import kotlin.jvm.internal.FunctionAdapter

internal class TrackEventReference(val target: PicoImpl) : SessionProvider.EventListener, FunctionAdapter {

    override fun onEvent(event: PicoEvent) {
        target.trackEvent(event)
    }

    /**
     * Each call builds a new bound reference. Bound references are equal when their receiver and
     * function match, which keeps equals and hashCode consistent.
     */
    override fun getFunctionDelegate(): Function<*> = target::trackEvent

    override fun equals(other: Any?): Boolean =
        other is SessionProvider.EventListener && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
