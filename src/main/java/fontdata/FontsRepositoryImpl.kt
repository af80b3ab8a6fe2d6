/*
 * Builds the fonts the editor can offer by keeping only configured entities whose file is actually
 * present in the fonts asset folder. The config is loaded first and the folder listing second; an
 * error from either is returned at once without further work. Matches become Font objects whose
 * path gets the fonts/ prefix, and an empty result becomes a logged error.
 */
package fontdata

import android.content.res.AssetManager
import app.editor.telemetry.SpliceError
import app.font.Font
import analytics2.EventLogger
import base.functional.Either
import concurrency.Dispatchers
import app.util3.mapErrorWithMeta
import errors.toErrorInfo
import kotlinx.coroutines.withContext
import app.timeline.log
import app.logging.logError
import usecase.api.ProjectListUseCase

internal class FontsRepositoryImpl(
    private val assetManager: AssetManager,
    private val fontsConfigProvider: FontsConfigProvider,
    private val dispatcherProvider: Dispatchers,
    private val logger: EventLogger
) : ProjectListUseCase {

    /**
     * Each when either returns the error straight out of load or yields the unwrapped value for
     * the next let.
     */
    override suspend fun load(): Either<SpliceError, List<Font>> {
        return when (val result = fontsConfigProvider.load()) {
            is Either.Error -> return result
            is Either.Success -> result.value
        }.let { fonts ->
            when (val result = listFontAssets()) {
                is Either.Error -> return result
                is Either.Success -> result.value
            }.let { fontAssets ->
                // Only fonts whose file is bundled in the assets are offered.
                fonts.filter { fontEntity ->
                    fontAssets.contains(fontEntity.filePath)
                }.map { supportedFont ->
                    Font(
                        assetPath = "fonts/" + supportedFont.filePath,
                        name = supportedFont.displayName
                    )
                }
            }.takeUnless { it.isEmpty() }?.let { Either.Success(it) } ?: run {
                // Reached when nothing matches, for example when the config lists a.ttf but the
                // folder holds only b.ttf, or when either side is empty.
                Either.Error(
                    IllegalStateException("Fonts not found").toErrorInfo(2, 8, 2).also { it.logError(logger) }
                )
            }
        }
    }

    private suspend fun listFontAssets(): Either<SpliceError, Array<String>> =
        withContext(dispatcherProvider.io()) {
            val result: Either<Throwable, Array<String>> = try {
                // A null listing is turned into an exception, so it goes through the same catch,
                // error mapping and logging as other failures.
                Either.Success(assetManager.list("fonts") ?: error("Fonts not found"))
            } catch (e: Throwable) {
                Either.Error(e)
            }
            result
                .mapErrorWithMeta(2, 8, 2)
                .also { it.log(logger) }
        }
}
