package app.oracle.config

import app.oracle.api.OracleClient

internal class SettingsAFunction(
    private val owner: OracleClient
) : () -> Boolean? {
    /**
     * Reads setup.value on every call, so it reflects the latest settings.
     */
    override fun invoke(): Boolean? =
        owner.setup.value.settings.legalFlag
}
