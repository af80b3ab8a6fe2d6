package app.changelog4

/**
 * The state values of a changelog entry against the installed version. They double as the list's
 * view types, and [Changelog.findFirstEntryInState] looks for [NEW_ITEM].
 */
object ChangelogItemState {
    /** Released before the installed version. */
    const val OLD = 1

    /** The installed version's entry. */
    const val NEW_ITEM = 2

    /** Not released yet. */
    const val UPCOMING = 3
}
