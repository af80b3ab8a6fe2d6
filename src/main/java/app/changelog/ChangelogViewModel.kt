/*
 * Loads the changelog, turns each entry into styled text for the list, and publishes it as view
 * state. initialize first sets Loading, then calls the use case in viewModelScope. An error
 * dispatches Dismiss. Success logs a display event, builds the UI models, publishes ShowChangelog
 * and then saves a version. The close and rate handlers only dispatch Dismiss or Open.
 */
package app.changelog

import android.text.SpannableStringBuilder
import analytics2.AnalyticsEvent
import analytics2.EventLogger
import androidx.core.text.bold
import androidx.lifecycle.viewModelScope
import app.changelog2.ChangelogItemUIModel
import app.changelog4.ChangelogItemState
import base.functional.Either
import changelog.usecase.GetChangelogUseCase
import changelog.usecase.SaveChangelogVersionUseCase
import com.dormevan.splice.domain.logging.ChangelogTrigger
import kotlin.math.min
import kotlinx.coroutines.launch
import mvi.ReducerViewModel

class ChangelogViewModel(
    private val getChangelogUseCase: GetChangelogUseCase,
    private val eventLogger: EventLogger,
    private val changelogTrigger: ChangelogTrigger,
    private val saveChangelogVersionUseCase: SaveChangelogVersionUseCase
    ) : ReducerViewModel<ChangelogViewState, ChangelogEvent>(){
    override fun initialize() {
        updateState(ChangelogViewState.Loading)
        viewModelScope.launch {
            when(val result = getChangelogUseCase()){
                is Either.Error -> {
                    dispatch(ChangelogEvent.Dismiss)
                }
                is Either.Success -> {
                    // Logged only on success, once per initialize call, with the trigger this view
                    // model was built with.
                    eventLogger.log(AnalyticsEvent.ChangelogDisplayed(changelogTrigger))
                    val changelog = result.value
                    val changelogUIModels = changelog.entries.map { changelogItem ->
                        val text = SpannableStringBuilder().apply {
                            // With exactly one item, header A and description B become bold A,
                            // then a newline, then B for NEW_ITEM entries, or bold A, a space and
                            // B for any other state.
                            if (changelogItem.items.size == 1) {
                                bold {
                                    append(changelogItem.items[0].header)
                                }
                                append(if (changelogItem.state == ChangelogItemState.NEW_ITEM) "\n" else " ")
                                append(changelogItem.items[0].description)
                            } else {
                                // Bulleted headers of at most the first five items
                                append(
                                    changelogItem.items.subList(
                                        0,
                                        min(5, changelogItem.items.size)
                                    ).joinToString(separator = "\n• ", prefix = "• ") {
                                        // Seven items yield five lines, "• h1" to "• h5". An empty
                                        // items list still yields a lone "• " because the prefix
                                        // is always added.
                                        it.header
                                    }
                                )
                            }
                        }
                        ChangelogItemUIModel(
                            version = changelogItem.version,
                            text = text,
                            state = changelogItem.state
                        )
                    }
                    updateState(ChangelogViewState.ShowChangelog(changelogUIModels))
                    // Runs only after the list is published, and is skipped when
                    // findFirstEntryInState or its version is null.
                    changelog.findFirstEntryInState()?.version?.let { saveChangelogVersionUseCase(it) }
                }
            }
        }
    }

    /** Closing leaves the changelog. */
    fun onCloseClicked() {
        dispatch(ChangelogEvent.Dismiss)
    }

    /** Rating opens the app's store page. */
    fun onRateAppClicked() {
        dispatch(ChangelogEvent.Open)
    }
}
