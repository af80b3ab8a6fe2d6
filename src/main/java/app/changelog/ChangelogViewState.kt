/*
 * States the changelog screen renders: loading, or the list of rows to show.
 */
package app.changelog

import app.changelog2.ChangelogItemUIModel

sealed class ChangelogViewState {
    object Loading : ChangelogViewState()
    data class ShowChangelog(val changelog: List<ChangelogItemUIModel>) : ChangelogViewState()
}
