package app.project

import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.editor.model.AudioSettings
import app.editor.model.MediaFile
import app.editor.model.Volume
import app.util2.VolumeConverter
import com.meicam.sdk.NvsAudioClip
import java.util.UUID

class VeltatixPlayerClip(
    val clip: NvsAudioClip,
    mediaAsset: MediaFile.Audio,
) : ClipAdjustable {
    private val id: String = UUID.randomUUID().toString()

    override fun getClip(): AudioClipDescription = AudioClipDescription.Audio(this)

    override fun getAudio(): MediaFile.Audio {
        return mediaAsset
    }

    override fun getAudioSettings(): AudioSettings {
        return audioSettings
    }

    override fun hasVolumeGain(): Boolean {
        return clip.volumeGain != null
    }

    override fun getStartMs(): Long {
        return clip.inPoint
    }

    override fun getEndMs(): Long {
        return clip.trimOut
    }

    override fun getTrimStartMs(): Long {
        return clip.trimIn
    }

    override fun getDurationMs(): Long {
        return sourceDuration
    }

    override fun getSpeed(): Double {
        return clip.speed
    }

    /**
     * Speed is applied before the trims. Fade durations are recomputed on every update, even when
     * the update carries no audio settings.
     */
    override fun applyUpdate(update: AudioClipDescription2) {
        update.speed?.also { value ->
            clip.changeSpeed(value)
        }

        update.trimInPointMicros
            ?.also { trimIn ->
                clip.changeTrimInPoint(trimIn, true)
            }

        update.trimOutPointMicros
            ?.coerceAtMost(sourceDuration)
            ?.also { trimOut ->
                clip.changeTrimOutPoint(trimOut, true)
            }

        update.audioSettings?.also {
            audioSettings = it
            // Muting sends zero gain to the clip while audioSettings keeps the chosen volume, so
            // unmuting restores it.
            val volume = VolumeConverter.toNvsVolume(if (it.isMuted) Volume(0f, 0f) else it.volume)
            clip.setVolumeGain(volume.leftVolume, volume.rightVolume)
        }

        // Fades take 30% of the clip, capped at 3 seconds
        val clipDuration = (clip.outPoint - clip.inPoint)
        // Uses outPoint minus inPoint after the speed and trim changes above. For example, a
        // 5_000_000 clip gets 1_500_000, and a 20_000_000 clip is capped at 3_000_000. A negative
        // span gives 0.
        clip.fadeInDuration = if (audioSettings.isFadeInEnabled) {
            (clipDuration * 0.3).toLong()
                .coerceAtMost(3_000_000L)
                .coerceAtLeast(0)
        } else {
            0
        }

        clip.fadeOutDuration = if (audioSettings.isFadeOutEnabled) {
            (clipDuration * 0.3).toLong()
                .coerceAtMost(3_000_000L)
                .coerceAtLeast(0)
        } else {
            0
        }
    }

    override fun getLabel(): String = id

    private val mediaAsset = mediaAsset.copy(
        path = mediaAsset.path.replacePrefix("assets:/", "file:///android_asset/")
    )

    /**
     * Captured once from the trim out at construction, so later trims never change it. Trim-out
     * updates are capped to it.
     */
    private val sourceDuration = clip.trimOut

    /**
     * Initial state is read from the clip. It is never muted, and a fade counts as enabled when
     * its existing duration is positive.
     */
    private var audioSettings: AudioSettings = AudioSettings(
        volume = clip.volumeGain?.let { VolumeConverter.toVolume(it) } ?: Volume(),
        isMuted = false,
        isFadeInEnabled = clip.fadeInDuration > 0,
        isFadeOutEnabled = clip.fadeOutDuration > 0
    )
}
