/*
 * Loads the font catalogue from a bundled JSON asset on the IO dispatcher and decodes it into font
 * entities. Any Throwable from opening, reading or parsing is caught as an error. That error is
 * mapped into the editor's error type with fixed metadata, and the result is logged before being
 * returned.
 */
package fontdata

import android.content.res.AssetManager
import app.editor.telemetry.SpliceError
import analytics2.EventLogger
import base.functional.Either
import com.dormevan.splice.data.fonts.entities.FontEntity
import concurrency.Dispatchers
import app.util3.mapErrorWithMeta
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.timeline.log

internal class FontsConfigAssetFileProviderImpl(
    private val assetManager: AssetManager,
    private val dispatcherProvider: Dispatchers,
    private val logger: EventLogger
) : FontsConfigProvider {

    override suspend fun load(): Either<SpliceError, List<FontEntity>> =
        withContext(dispatcherProvider.io()) {
            val result: Either<Throwable, List<FontEntity>> = try {
                // The use block closes the asset stream even when reading throws, and the bytes
                // are decoded as UTF-8 text.
                val json = assetManager.open("oracle/fonts_data.json").use { it.readBytes() }.decodeToString()
                Either.Success(Json.decodeFromString<List<FontEntity>>(json))
            } catch (e: Throwable) {
                Either.Error(e)
            }
            result
                .mapErrorWithMeta(2, 8, 2)
                .also { it.log(logger) }
        }
}
