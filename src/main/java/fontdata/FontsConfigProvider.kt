/*
 * Abstracts loading font entities, returning either a load error or the list.
 */
package fontdata

import base.functional.Either
import app.editor.telemetry.SpliceError
import com.dormevan.splice.data.fonts.entities.FontEntity

interface FontsConfigProvider {
    suspend fun load(): Either<SpliceError, List<FontEntity>>
}
