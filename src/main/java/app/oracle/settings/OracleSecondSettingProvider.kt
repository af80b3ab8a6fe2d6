/*
 * Returns the privacy request CC email from the client's current setup, or an empty string when
 * setup or settings are absent.
 */
package app.oracle.settings

import app.oracle.api.OracleClient

class OracleSecondSettingProvider(private val setupHolder: OracleClient) : () -> String {
    override fun invoke(): String {
        return setupHolder.safeSetup.value?.settings?.privacyRequestEmailCC ?: ""
    }
}
