/*
 * Resolves the OracleClient from the global Koin container each time create is called.
 */
package app.legal

import org.koin.core.context.GlobalContext
import app.oracle.api.OracleClient

object OracleServiceProvider {
    fun create(): OracleClient {
        return GlobalContext.get()
            .get<OracleClient>()
    }
}
