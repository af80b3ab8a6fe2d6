package start

import stubs.server.EclipsStubServer
import stubs.server.OracleStubServer

/**
 * The stand-in backends, started once per test JVM on free ports; the app reads their addresses
 * from the system properties oracle.base.url and eclips.base.url. Each test resets their state.
 */
object Servers {
    val oracle: OracleStubServer by lazy { OracleStubServer.start(0).also { System.setProperty("oracle.base.url", it.baseUrl()) } }
    val eclips: EclipsStubServer by lazy { EclipsStubServer.start(0).also { System.setProperty("eclips.base.url", it.baseUrl()) } }

    fun reset() {
        oracle.resetState()
        eclips.resetState()
    }
}
