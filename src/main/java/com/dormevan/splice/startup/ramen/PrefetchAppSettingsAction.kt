/*
 * Startup action that requests the app settings entity from the oracle client and ignores the
 * returned value.
 */
package com.dormevan.splice.startup.ramen

import app.oracle.api.OracleClient

internal class PrefetchAppSettingsAction(private val oracle: OracleClient) : () -> Unit {

    override fun invoke() {
        oracle.appSettings(OracleAppConfigurationEntity::class)
    }
}
