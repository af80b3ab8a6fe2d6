/*
 * Holds the numeric id and four info parts of an Adjust app secret.
 */
package app.adjust

data class AdjustAppSecret(
    val id: Long,
    val info1: Long,
    val info2: Long,
    val info3: Long,
    val info4: Long,
)
