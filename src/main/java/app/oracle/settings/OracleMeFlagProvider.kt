/*
 * Reports the current setup's me.isSpooner flag, treating a missing setup or me entry as false.
 */
package app.oracle.settings

import app.oracle.api.OracleClient

class OracleMeFlagProvider(private val setupHolder: OracleClient) : () -> Boolean {
    override fun invoke(): Boolean {
        return setupHolder.safeSetup.value?.me?.isSpooner ?: false
    }
}
