package app.changelog4

/**
 * @property version - [String] with version name
 * @property items - [List] with [ChangelogEntryString].
 */
data class ChangelogItem(
    val version: String,
    val items: List<ChangelogEntryString>,
    val state: Int
)
