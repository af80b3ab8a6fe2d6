/*
 * Declares a suspending load that yields an error or a list of fonts.
 */
package usecase.api

import app.editor.telemetry.SpliceError
import app.font.Font
import base.functional.Either

public interface ProjectListUseCase {
    public suspend fun load(): Either<SpliceError, List<Font>>
}
