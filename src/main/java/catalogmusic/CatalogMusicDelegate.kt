package catalogmusic

import com.bumptech.glide.request.RequestOptions

/**
 * Glide options for catalog music cover art.
 */
object CatalogMusicDelegate {

    fun requestOptions(): RequestOptions = RequestOptions()
}
