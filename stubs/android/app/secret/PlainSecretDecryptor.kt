// A plain stand-in for the app's secret decryptor (AesSecretDecryptor stays left out): it decodes nothing.
package app.secret

/**
 * Decodes nothing: the secret is handed on still encrypted, as an opaque value, to the stand-ins
 * that take it (Adjust).
 */
class PlainSecretDecryptor : SecretDecryptor {
    override fun decrypt(encryptedSecret: String): String = encryptedSecret
}
