/*
 * Gives each changelog entry a state by comparing its dotted version with the installed app
 * version. A lower version is OLD, an identical version string is NEW_ITEM, and anything else is
 * UPCOMING. Exactly one NEW_ITEM gives Success. More than one is logged and returned as an error.
 * If there are none, the first OLD entry is promoted to NEW_ITEM.
 */
package changelog

import analytics2.EventLogger
import app.changelog4.Changelog
import app.changelog4.ChangelogItem
import app.changelog4.ChangelogItemEntity
import app.changelog4.ChangelogItemState.NEW_ITEM
import app.changelog4.ChangelogItemState.OLD
import app.changelog4.ChangelogItemState.UPCOMING
import app.editor.telemetry.SpliceError
import app.music.usecases.SongListUseCase
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import errors.toErrorInfo
import base.functional.Either
import base.functional.map
import config.BuildConfigProvider

class ChangelogProcessor(
    private val eventLogger: EventLogger,
    private val buildConfigProvider: BuildConfigProvider
) : SongListUseCase {
    override fun invoke(changelogEntries: List<ChangelogItemEntity>): Either<SpliceError, Changelog> {
        val processedItems = changelogEntries.map { entity ->
            // True when the entry's version is lower than the installed app version
            val olderVersion = try {
                val current = entity.version.split(".").map(String::toInt)
                val new = buildConfigProvider.versionName().split(".").map(String::toInt)

                var older = false
                // zip stops at the shorter list and the first differing part decides. For example,
                // 1.3.0 against 1.10.0 gives 3 < 10, so the entry is older. But 1.2 against 1.2.1
                // never differs, so that entry is not older.
                for ((entityPart, appPart) in current.zip(new)) {
                    if (entityPart < appPart) {
                        older = true
                        break
                    }
                    if (entityPart > appPart) break
                }
                older
            } catch (ignored: NumberFormatException) {
                // A non-numeric part such as "1.2-beta" makes the entry not older, so it falls
                // through to the equality check or to UPCOMING.
                false
            }

            val state = when {
                olderVersion -> OLD
                // This is a string comparison, so an entry "1.2" with app version "1.2.0" is
                // neither older nor equal and becomes UPCOMING.
                entity.version == buildConfigProvider.versionName() -> NEW_ITEM
                else -> UPCOMING
            }

            ChangelogItem(entity.version, entity.items, state)
        }

        val newItems = processedItems.count { it.state == NEW_ITEM }

        return if (newItems != 0) {
            when (newItems) {
                1 -> Either.Success(Changelog(processedItems))
                else -> Either.Error(
                    IllegalStateException("More than one new item is present in given changelog")
                        .toErrorInfo()
                ).apply {
                    // The error result is logged before it is returned.
                    ResultLogging.log(this, eventLogger)
                }
            }
        } else {
            // No entry matches the installed version: the first older one becomes the new item
            val items = processedItems.toMutableList()
            // When no entry is OLD, index is -1, so items[index] throws inside runCatching and the
            // result becomes a logged error.
            val index = items.indexOfFirst { it.state == OLD }
            // Qualified, since kotlin's T.runCatching would otherwise win on the implicit receiver.
            base.functional.runCatching {
                val item = items[index]
                items[index] = item.copy(state = NEW_ITEM)
            }
                .map { Changelog(items) }
                .mapErrorWithMeta()
                .apply {
                    ResultLogging.log(this, eventLogger)
                }
        }
    }
}
