package app.oracle.api

import app.flow.FlowProvider
import app.log.IdRepository
import com.squareup.moshi.Moshi
import app.logging.Logger2

interface OracleConfig {
    val version: Int
    val baseUrl: String
    val dispatcher: Moshi
    val setupProvider: SetupFlowProvider
    /**
     * A function rather than a value, so the key is read on each call; it may be null.
     */
    val keyProvider: () -> String?
    val isDebug: Boolean
    val analytics: FlowProvider
    val logger: Logger2
    val concierge: IdRepository
}
