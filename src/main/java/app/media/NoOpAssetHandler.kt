/*
 * Asset handler that ignores every asset it is given.
 */
package app.media

import app.media2.MediaItem

object NoOpAssetHandler: (MediaItem) -> Unit {
    override fun invoke(asset: MediaItem) { }
}
