package crossfade

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * Glide's drawable cross-fade of the given length in ms; with isCrossFadeEnabled false the old
 * image is not faded out under the new one.
 */
fun CrossFadeFactory(duration: Int, isCrossFadeEnabled: Boolean): DrawableCrossFadeFactory =
    DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(isCrossFadeEnabled).build()
