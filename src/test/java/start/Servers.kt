package start

import stubs.server.EclipsStubServer
import stubs.server.OracleStubServer
import stubs.server.UploadStubServer

/**
 * The stand-in backends, started once per test JVM on free ports; the app reads their addresses
 * from the system properties oracle.base.url, eclips.base.url, pico.base.url and ralvolix.base.url. Each test resets their state.
 */
object Servers {
    val oracle: OracleStubServer by lazy { OracleStubServer.start(0).also { System.setProperty("oracle.base.url", it.baseUrl()) } }
    val eclips: EclipsStubServer by lazy { EclipsStubServer.start(0).also { System.setProperty("eclips.base.url", it.baseUrl()) } }

    val upload: UploadStubServer by lazy {
        UploadStubServer.start(0).also {
            System.setProperty("pico.base.url", it.baseUrl())
            System.setProperty("ralvolix.base.url", it.baseUrl())
        }
    }

    fun reset() {
        oracle.resetState()
        eclips.resetState()
        upload.resetState()
    }
}
