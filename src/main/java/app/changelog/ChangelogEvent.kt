/*
 * One-off events the changelog view model sends to its view: Dismiss or Open.
 */
package app.changelog

sealed class ChangelogEvent {
    object Dismiss: ChangelogEvent()
    object Open: ChangelogEvent()
}
