/*
 * Loads shader sources from app assets into a key-value store once, on a background dispatcher.
 * provide() returns success at once if the store already has entries. Otherwise it reads every
 * file in each shader directory, keys each one by its path below "shaders/", replaces the store's
 * contents and logs the outcome.
 */
package app.veltatix

import android.content.res.AssetManager
import analytics2.EventLogger
import app.util3.mapErrorWithMeta
import base.functional.Either
import app.timeline.ResultLogging
import app.provider2.AsyncProvider
import app.media.source.BitmapFetcher
import app.media.source.KeyValueStore
import app.editor.telemetry.SpliceError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

class EffectsLoader(
    private val assetLoader: BitmapFetcher,
    private val eventLogger: EventLogger,
    private val assetManager: AssetManager,
    private val shaderProvider: KeyValueStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
): AsyncProvider {
    override suspend fun provide(): Either<SpliceError, Unit> {
        val shaders = shaderProvider.getEntries()

        // Shaders are already cached, nothing to load.
        if(shaders.isNotEmpty()) {
            return Either.Success(Unit)
        }

        return withContext(dispatcher) {
            // Qualified, since the stdlib T.runCatching on this class would otherwise be chosen.
            val result = base.functional.runCatching {
                val map = LinkedHashMap<String, String>()
                for (type in SHADER_DIRECTORIES) {
                    // The !! here and on the fetched text throw on a null listing or a null text,
                    // and both throws happen inside the runCatching block.
                    assetManager.list("shaders/${type}")!!.map { shader ->
                        val path = "${type}/${shader}"
                        val content = assetLoader.fetchText("shaders/${path}")!!
                        map[path] = content
                    }
                }

                // Everything is stored in one call, and only after every file has been read.
                shaderProvider.replaceAll(map)
            }.mapErrorWithMeta(3, 0x13, 0x2)

            // Only the loading branch logs. The early return for a cached store does not.
            ResultLogging.log(result, eventLogger)

            result
        }
    }

    /**
     * The getter builds a new list on each access.
     */
    private companion object {
        // Sub-directories of "shaders/" in the app assets.
        val SHADER_DIRECTORIES: List<String>
            get() = listOf("transitions", "common")
    }
}
