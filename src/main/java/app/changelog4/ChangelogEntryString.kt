/*
 * Immutable pair of one changelog header and its description text.
 */
package app.changelog4

data class ChangelogEntryString(
    val header: String,
    val description: String
)
