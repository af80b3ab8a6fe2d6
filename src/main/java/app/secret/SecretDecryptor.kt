/*
 * Declares the single decrypt contract that turns an encrypted string into plain text. Its
 * companion holds a fixed list of 24 KeyCharacter values, the same type AesSecretDecryptor takes
 * as its key.
 */
package app.secret

import app.keyboard.KeyCharacter

interface SecretDecryptor {
    fun decrypt(encryptedSecret: String): String

    companion object {
        /**
         * Entry order matters if this list is given to AesSecretDecryptor, since each entry
         * becomes one key character in turn.
         */
        val SYMBOLS = listOf(
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.N0,
            KeyCharacter.EQUALS,
            KeyCharacter.EQUALS,
        )
    }
}
