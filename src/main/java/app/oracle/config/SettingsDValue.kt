/*
 * Returns the privacy version from the setup settings, re-reading the current snapshot on every
 * call.
 */
package app.oracle.config

import app.oracle.api.OracleClient
import java.time.LocalDateTime

class SettingsDValue(
    private val setupStore: OracleClient,
) : () -> String {
  override fun invoke() = setupStore.setup.value.settings.privacyVersion
}
