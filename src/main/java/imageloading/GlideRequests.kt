package imageloading

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

/**
 * Loads the video frame at the given time in microseconds.
 */
fun <T> RequestBuilder<T>.frame(micros: Long): RequestBuilder<T> =
    apply(RequestOptions.frameOf(micros))
