/*
 * Relays the phase changes of a PhaseSource to a PicoSessionManagerImpl. collect suspends while
 * the flow runs. Consecutive duplicate phases are dropped, so two START values in a row cause one
 * handleSessionStart call.
 */
package app.session

import analytics.PhaseSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

class SessionProviderCollector(
    private val manager: PhaseSource,
    private val provider: PicoSessionManagerImpl
) {
    suspend fun collect() {
        manager.phaseFlow
            .distinctUntilChanged()
            .collect(SessionStateCollector(provider)) // Push events to provider
    }

    private class SessionStateCollector(private val provider: PicoSessionManagerImpl) :
        FlowCollector<PhaseSource.Phase> {
        override suspend fun emit(value: PhaseSource.Phase) {
            // Phases other than START and END are ignored.
            if (value == PhaseSource.Phase.START) {
                provider.handleSessionStart()
            }
            if (value == PhaseSource.Phase.END) {
                provider.handleSessionEnd()
            }
        }
    }
}
