/*
 * Suspending lookups that return either a SpliceError or the list of assets.
 */
package app.media5

import app.editor.telemetry.SpliceError
import base.functional.Either

interface MediaAssetSource {
    suspend fun listImageAssets(): Either<SpliceError, List<MediaAsset.ImageAsset>>
    suspend fun listVideoAssets(): Either<SpliceError, List<MediaAsset.VideoAsset>>
}
