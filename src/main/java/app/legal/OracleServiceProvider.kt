package app.legal

import androidx.lifecycle.i0
import app.oracle.api.OracleClient

object OracleServiceProvider {
    /**
     * Looks up an OracleClient on every call; the manager keeps one through its Lazy.
     */
    fun create(): OracleClient {
        return i0.i()
            .get<OracleClient>()
    }
}
