/*
 * Loads the video and image assets from a MediaAssetSource and merges them into one list ordered
 * by AssetOrderComparator, or returns a failure as an Either.Error.
 */
package app.assets2

import app.editor.telemetry.SpliceError
import app.export.core.UseCaseExecutor
import app.media5.MediaAsset
import app.media5.MediaAssetSource
import app.util3.CommonUtils
import base.functional.Either

class LoadAssetsUseCaseImpl(
    private val mediaAssetLoader: MediaAssetSource
) : UseCaseExecutor {
    override suspend fun execute(): Either<SpliceError, List<MediaAsset>> {
        // Both lists are requested before either result is checked, so the image load still runs
        // when the video load has already failed.
        val videoAssets = mediaAssetLoader.listVideoAssets()
        val imageAssets = mediaAssetLoader.listImageAssets()

        return when {
            // When both loads fail, the video error is the one returned.
            videoAssets is Either.Error -> videoAssets
            imageAssets is Either.Error -> imageAssets
            videoAssets is Either.Success && imageAssets is Either.Success -> {
                val assets = videoAssets.value + imageAssets.value
                val sortedAssets = assets.sortedWith(AssetOrderComparator())
                Either.Success(sortedAssets)
            }
            else -> throw NoWhenBranchMatchedException() // It should never reach here
        }
    }

    class AssetOrderComparator : Comparator<MediaAsset> {
        override fun compare(o1: MediaAsset, o2: MediaAsset): Int {
            return CommonUtils.compareNullable(o2.dateAdded, o1.dateAdded)
        }
    }
}
