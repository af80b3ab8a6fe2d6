/*
 * Returns the last acknowledged privacy notice version from the current setup, which may be null.
 */
package app.oracle.config

import app.oracle.api.OracleClient

class UserDetailsAValue(
    private val setupStore: OracleClient,
) : () -> String? {
  override fun invoke() = setupStore.setup.value.me.privacyNotice.lastAcknowledgedVersion
}
