package app.veltatix

import android.content.res.AssetManager
import analytics2.EventLogger
import errors.mapErrorWithMeta
import base.functional.Either
import functional.runCatching
import logging.log
import app.provider2.AsyncProvider
import app.media.source.BitmapFetcher
import app.media.source.KeyValueStore
import app.editor.telemetry.SpliceError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 * Copies bundled shader sources into the key-value store; once the store holds any entry, later
 * calls succeed without reading assets.
 */
class EffectsLoader(
    private val assetLoader: BitmapFetcher,
    private val eventLogger: EventLogger,
    private val assetManager: AssetManager,
    private val shaderProvider: KeyValueStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
): AsyncProvider {
    override suspend fun provide(): Either<SpliceError, Unit> {
        val shaders = shaderProvider.load()

        // Shaders are already cached, nothing to load.
        if(shaders.isNotEmpty()) {
            return Either.Success(Unit)
        }

        return withContext(dispatcher) {
            val result = runCatching {
                // Insertion order is kept, so transitions entries precede common ones.
                val map = LinkedHashMap<String, String>()
                for (type in SHADER_DIRECTORIES) {
                    // A null listing fails the !! and runCatching turns it into an error result.
                    assetManager.list("shaders/${type}")!!.map { shader ->
                        val path = "${type}/${shader}"
                        val content = assetLoader.fetch("shaders/${path}")
                        map[path] = content
                    }
                }

                // Stored only after every file is read, so a read failure leaves the store empty
                // and a later call retries.
                shaderProvider.store(map)
            }.mapErrorWithMeta(3, 0x13, 0x2)

            result.log(eventLogger)

            result
        }
    }

    private companion object {
        // Sub-directories of "shaders/" in the app assets.
        val SHADER_DIRECTORIES: List<String>
            get() = listOf("transitions", "common")
    }
}
