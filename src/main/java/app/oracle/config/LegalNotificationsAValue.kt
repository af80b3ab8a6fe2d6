/*
 * Returns whether the current setup asks for a privacy policy notification, reading the value
 * fresh on each call.
 */
package app.oracle.config

import app.oracle.api.OracleClient

class LegalNotificationsAValue(
    private val setupStore: OracleClient,
) : () -> Boolean {
  override fun invoke() = setupStore.setup.value.legalNotifications.toNotifyPrivacyPolicy
}
