/*
 * Pairs an optional earlier version string with a required current one.
 */
package app.legal2

data class LegalVersions(
    val old: String?,
    val new: String
)
