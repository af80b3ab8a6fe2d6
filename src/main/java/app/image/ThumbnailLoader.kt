package app.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/**
 * Loads a center-cropped thumbnail of [uri] into [imageView]; [listener] hears when it loads or fails.
 */
fun loadThumbnail(imageView: ImageView, uri: Uri, listener: RequestListener<Drawable>) {
    Glide.with(imageView)
        .load(uri)
        .listener(listener)
        .centerCrop()
        .into(imageView)
}
