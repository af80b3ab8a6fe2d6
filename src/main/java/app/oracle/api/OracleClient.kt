/*
 * Declares the backend settings client: start and setup calls, typed app settings exposed as
 * StateFlows, custom service APIs, a settings download with a result callback, and the current
 * user, settings and install manager.
 */
package app.oracle.api

import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import app.install.InstallManager
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass
import network.Result

interface OracleClient {
    fun start()
    suspend fun setup()

    fun <T : Any> appSettings(type: KClass<T>): StateFlow<T>

    fun <T : Any> customServiceApi(type: KClass<T>): T

    suspend fun downloadSettings(
        version: Int,
        callback: (r: Result<OracleService.OracleResponse, ErrorResponse>) -> Unit
    ): Result<OracleService.OracleResponse, ErrorResponse>

    val repository: OracleRemoteService

    val currentUser: OracleService.User

    val installManager: InstallManager

    val setup: StateFlow<OracleService.OracleResponse>

    /**
     * Carries the same response type as setup, but only this one allows null.
     */
    val safeSetup: StateFlow<OracleService.OracleResponse?>

    val currentSettings: OracleService.Settings

    val isSetup: Boolean
}
