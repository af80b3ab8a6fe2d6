package app.legal

import androidx.lifecycle.i0
import app.legal3.LegalRepository

object LegalServiceProvider {
    /**
     * Looks up a new LegalRepository on every call; the manager keeps one through its Lazy.
     */
    fun create(): LegalRepository {
        return i0.i()
            .get<LegalRepository>()
    }
}
