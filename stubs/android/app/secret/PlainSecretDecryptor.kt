// A plain stand-in for the app's secret decryptor (AesSecretDecryptor stays left out): it decodes nothing.
package app.secret

/**
 * Decrypts nothing: every call fails the way a decryptor does when its key cannot open the secret,
 * with a RuntimeException.
 */
class PlainSecretDecryptor : SecretDecryptor {
    override fun decrypt(encryptedSecret: String): String =
        throw RuntimeException("No secret decryptor in this build: the secret stays encrypted")
}
