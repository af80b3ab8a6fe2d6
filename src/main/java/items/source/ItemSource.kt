/*
 * Suspending fetch of a list of Font items, or a SpliceError.
 */
package items.source

import app.editor.telemetry.SpliceError
import app.font.Font
import base.functional.Either

interface ItemSource {
    suspend fun fetchItems(): Either<SpliceError, List<Font>>
}
