/*
 * Returns whether the current setup asks for a terms-of-service notification, reading it fresh on
 * each call.
 */
package app.oracle.config

import app.oracle.api.OracleClient
import java.time.LocalDateTime

class LegalNotificationsBValue(
    private val setupStore: OracleClient,
) : () -> Boolean {
  override fun invoke() = setupStore.setup.value.legalNotifications.toNotifyTermsOfService
}
