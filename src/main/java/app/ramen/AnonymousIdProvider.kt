/*
 * Decrypts the config's encrypted secret once, at construction, with an AES decryptor over a
 * symbol table, and exposes the result as the anonymous id.
 */
package app.ramen

import ads.identity.RamenConfig
import app.flow.AnonymousIdSource
import app.secret.AesSecretDecryptor
import app.secret.SecretDecryptor

class AnonymousIdProvider(
    config: RamenConfig,
) : AnonymousIdSource {
    override val anonymousId: String = run {
        val symbolTable = SecretDecryptor.SymbolTable.SYMBOLS
        val secretKey = AesSecretDecryptor(symbolTable)
        secretKey.decrypt(config.settings().encryptedSecret())
    }
}
