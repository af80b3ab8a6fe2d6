// A plain stand-in for the app's secret decryptor (AesSecretDecryptor stays left out): it decodes nothing.
package app.secret

/**
 * Decodes nothing: every secret is answered with the empty Adjust secret (id 0 and four zero
 * parts), so the Adjust stand-in is configured without a signature.
 */
class PlainSecretDecryptor : SecretDecryptor {
    override fun decrypt(encryptedSecret: String): String = "0-0-0-0-0"
}
