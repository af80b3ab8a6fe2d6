/*
 * Returns the last accepted terms-of-service version from the current setup snapshot; the result
 * may be null.
 */
package app.oracle.config

import app.oracle.api.OracleClient

class UserIdProvider(
    private val setupStore: OracleClient,
) : () -> String? {
  override fun invoke(): String? {
    return setupStore.setup.value.me.termsOfService.lastAcceptedVersion
  }
}
