/*
 * Exposes a device id decrypted once, during construction, from the config's encrypted secret.
 */
package com.dormevan.ramen

import app.flow.AnonymousIdSource
import app.secret.SecretDecryptor
import settings.RamenConfig

internal class RamenIdentifierProvider(
    private val deviceIdStore: SecretDecryptor,
    config: RamenConfig
) : AnonymousIdSource {

    override val deviceId: String = with(deviceIdStore) {
        config.setupOptions.encryptedSecret.decrypt()
    }
}
