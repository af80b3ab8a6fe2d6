/*
 * Rebuilds a Base64 key string from a list of KeyCharacter values, then uses it to decrypt a
 * Base64 payload with AES in CBC mode with PKCS5 padding. The public decrypt rebuilds the key on
 * every call and passes it with the payload to the private decrypt. The private decrypt splits the
 * first 16 decoded bytes off as the IV, deciphers the rest, and reads the result as UTF-8 text.
 */
package app.secret

import app.encoding.decodeBase64
import app.keyboard.KeyCharacter
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The key is held as enum values and only turned into a string when decrypt is called.
 */
internal class AesSecretDecryptor(private val obfuscatedSecretKey: List<KeyCharacter>): SecretDecryptor {
    override fun decrypt(encryptedSecret: String): String {
        val decryptionKey = getKey(obfuscatedSecretKey)
        return decrypt(decryptionKey, encryptedSecret)
    }

    /**
     * Maps each symbol by its ordinal to one character and appends them in list order, so the key
     * string has exactly one character per symbol. Because the mapping uses ordinals, adding or
     * reordering KeyCharacter constants changes every key built here. Any ordinal above 92 throws
     * NoWhenBranchMatchedException.
     */
    private fun getKey(symbols: List<KeyCharacter>): String {
        val stringBuilder = StringBuilder(symbols.size)
        symbols.forEach { symbol ->
            // Each symbol stands for a character by its position in the enum.
            val character = when(symbol.ordinal) {
                0 -> "u"
                1 -> "c"
                2 -> "d"
                3 -> "e"
                4 -> "f"
                5 -> "m"
                6 -> "g"
                7 -> "h"
                8 -> "q"
                9 -> "i"
                10 -> "j"
                11 -> "k"
                12 -> "U"
                13 -> "l"
                14 -> "n"
                15 -> "P"
                16 -> "p"
                17 -> "r"
                18 -> "s"
                19 -> "t"
                20 -> "F"
                21 -> "v"
                22 -> "w"
                23 -> "x"
                24 -> "X"
                25 -> "y"
                26 -> "z"
                27 -> "a"
                28 -> "A"
                29 -> "B"
                30 -> "C"
                31 -> "D"
                32 -> "E"
                33 -> "o"
                34 -> "G"
                35 -> "H"
                36 -> "V"
                37 -> "I"
                38 -> "J"
                39 -> "K"
                40 -> "R"
                41 -> "L"
                42 -> "M"
                43 -> "Z"
                44 -> "O"
                45 -> "b"
                46 -> "T"
                47 -> "Q"
                48 -> "S"
                49 -> "N"
                50 -> "W"
                51 -> "Y"
                52 -> "6"
                53 -> "0"
                54 -> "2"
                55 -> "4"
                56 -> "1"
                57 -> "9"
                58 -> "3"
                59 -> "7"
                60 -> "5"
                61 -> "8"
                62 -> " "
                63 -> "-"
                64 -> ","
                65 -> ";"
                66 -> ":"
                67 -> "'"
                68 -> "\""
                69 -> "+"
                70 -> "="
                71 -> "("
                72 -> ")"
                73 -> "*"
                74 -> "&"
                75 -> "^"
                76 -> "%"
                77 -> "$"
                78 -> "#"
                79 -> "@"
                80 -> "!"
                81 -> "?"
                82 -> "\\"
                83 -> "/"
                84 -> "{"
                85 -> "}"
                86 -> "["
                87 -> "]"
                88 -> "|"
                89 -> "<"
                90 -> ">"
                91 -> "_"
                92 -> "."
                else -> throw NoWhenBranchMatchedException()
            }
            stringBuilder.append(character)
        }
        return stringBuilder.toString()
    }

    /**
     * The payload is expected to be 16 IV bytes followed directly by the ciphertext.
     */
    private fun decrypt(key: String, encrypted: String): String {
        val keyBytes = decodeBase64(key)
        val encrytpedBytes = decodeBase64(encrypted)
        // copyOfRange throws IndexOutOfBoundsException if the decoded payload is shorter than 16
        // bytes.
        val iv = encrytpedBytes.copyOfRange(0, 16)
        // For example, a 48-byte payload gives 32 ciphertext bytes. With CBC and PKCS5 padding,
        // this length must be a non-zero multiple of 16, or doFinal throws.
        val encryptedTextBytes = encrytpedBytes.copyOfRange(16, encrytpedBytes.size)
        val aesCipherForDecryption = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The decoded byte length is checked, so the key string must decode to exactly 16 bytes,
        // which selects AES-128.
        if (keyBytes.size != 16) {
            throw RuntimeException("SecretKey length is not 16 chars")
        }
        aesCipherForDecryption.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        // doFinal removes the padding. A failed padding check, which a wrong key, wrong IV or
        // damaged data usually causes, throws instead of returning text.
        val decryptedTextBytes = aesCipherForDecryption.doFinal(encryptedTextBytes)
        // Byte sequences that are not valid UTF-8 are replaced rather than rejected.
        val decryptedText = String(decryptedTextBytes, Charset.forName("UTF-8"))
        return decryptedText
    }

}
