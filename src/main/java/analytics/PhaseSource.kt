package analytics

import fr.c_2

interface PhaseSource {
    /**
     * There are only two phases, and observers read them from phaseFlow.
     */
    enum class Phase { START, END }

    val phaseFlow: c_2<Phase>
}
