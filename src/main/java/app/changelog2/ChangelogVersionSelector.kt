/*
 * Singleton function object that maps a changelog entry to its header string, so it can be passed
 * wherever a (ChangelogEntryString) -> String is expected.
 */
package app.changelog2

import app.changelog4.ChangelogEntryString

object ChangelogVersionSelector : (ChangelogEntryString) -> String {
    override fun invoke(entry: ChangelogEntryString): String {
        return entry.header
    }
}
