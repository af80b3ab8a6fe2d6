package app.changelog4

/**
 * @property entries - [List] with [ChangelogItem] items.
 */
data class Changelog(
    val entries: List<ChangelogItem>,
) {

    /**
     * Returns the first entry whose state equals 2, or null when none does.
     */
    fun findFirstEntryInState(): ChangelogItem? =
        entries.find { it.state == 2 }

}
