/*
 * Implements AppConfiguration by asking the oracle client for the app settings entity and reading
 * its support email on every access, with no local caching.
 */
package com.dormevan.splice.startup.ramen

import app.oracle.api.OracleClient

import com.dormevan.splice.domain.AppConfiguration

class OracleAppConfigurationProvider(private val oracle: OracleClient) : AppConfiguration {

    override val supportEmail: String
        get() {
            return oracle.appSettings(OracleAppConfigurationEntity::class).value.supportEmail
        }
}
