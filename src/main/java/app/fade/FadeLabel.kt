package app.fade

import app.editor.model.FadeType
import com.splice.video.editor.R

/**
 * The label string of each fade type.
 */
fun FadeType.getFadeLabelRes(): Int = when (this) {
    FadeType.NO_FADE -> R.string.audio_no_fade
    FadeType.FADE_IN -> R.string.audio_fade_in
    FadeType.FADE_OUT -> R.string.audio_fade_out
    FadeType.FADE_IN_OUT -> R.string.audio_fade_in_out
}
