/*
 * Immutable changelog version with entries, without ChangelogItem's state.
 */
package app.changelog4

data class ChangelogItemEntity(
    val version: String,
    val items: List<ChangelogEntryString>,
)
