/*
 * Supplies the settings client's configuration: the backend version and base URL, the JSON
 * adapter, key and setup-flow providers, a debug flag, and optional analytics and logging
 * interceptor.
 */
package app.oracle.api

import app.flow.FlowProvider
import app.log.IdRepository
import com.squareup.moshi.Moshi
import okhttp3.Interceptor

interface OracleConfig {
    val version: Int
    val baseUrl: String
    val moshi: Moshi
    val setupProvider: SetupFlowProvider
    val keyProvider: () -> String?
    val isDebug: Boolean
    val analytics: FlowProvider?
    val logger: Interceptor?
    val concierge: IdRepository
}
