/*
 * Reads the terms-of-service version from the client's current setup on every call.
 */
package app.oracle.config

import app.oracle.api.OracleClient

internal class SettingsCFunction(
    private val owner: OracleClient
) : () -> String {
    override fun invoke(): String =
        owner.setup.value.settings.tosVersion
}
