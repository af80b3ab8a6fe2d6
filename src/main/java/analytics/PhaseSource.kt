/*
 * Exposes a stream of start and end phases for collectors to observe.
 */
package analytics

import kotlinx.coroutines.flow.Flow

interface PhaseSource {
    enum class Phase { START, END }

    val phaseFlow: Flow<Phase>
}
