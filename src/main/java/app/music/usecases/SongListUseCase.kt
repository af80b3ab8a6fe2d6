/*
 * Declares a use case that turns a list of changelog items into a changelog, or an error.
 */
package app.music.usecases

import app.changelog4.Changelog
import app.changelog4.ChangelogItemEntity
import app.editor.telemetry.SpliceError
import base.functional.Either

interface SongListUseCase {
    operator fun invoke(
        items: List<ChangelogItemEntity>
    ): Either<SpliceError, Changelog>
}
