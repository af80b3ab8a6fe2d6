/*
 * Turns a flow of oracle responses into a flow of their settings, emitting one value per response
 * by implementing collect directly.
 */
package ads.identity

import com.dormevan.oracle.api.OracleService.OracleResponse
import com.dormevan.oracle.api.OracleService.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper of [OracleResponse] flow to [Settings] flow
 */
internal class SettingsFlowMapper(
    private val upstream: Flow<OracleResponse>
) : Flow<Settings> {
    override suspend fun collect(collector: FlowCollector<Settings>) {
        // Each collect call starts a fresh collection of upstream, and every emit suspends until
        // the downstream collector takes the value.
        upstream.collect { response ->
            collector.emit(response.settings)
        }
    }
}
