/*
 * Supplies the latest changelog entries, or a SpliceError when loading fails.
 */
package app.changelog.data

import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import base.functional.Either

interface ChangelogProvider {
    suspend fun loadLatest(): Either<SpliceError, List<ChangelogItemEntity>>
}
