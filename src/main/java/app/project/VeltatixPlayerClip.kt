/*
 * Wraps an NvsAudioClip as a ClipAdjustable timeline clip. Position, trim and speed are read live
 * from the wrapped clip, while source duration, the asset copy and the initial audio settings are
 * captured at construction. applyUpdate pushes any given speed, trims and volume into the clip,
 * then recomputes both fades from the stored settings.
 */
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
    override val id: String = UUID.randomUUID().toString()

    override val outputDescription: AudioClipDescription2 get() = AudioClipDescription2.OutputAudioClipDescriptionImpl(this)

    /**
     * Returns the private copy with its path rewritten, not the constructor argument.
     */
    override val audio: MediaFile.Audio get() = mediaAsset

    override fun isValid(): Boolean {
        return clip.volumeGain != null
    }

    override val startMs: Long get() = clip.inPoint

    override val endMs: Long get() = clip.trimOut

    override val trimStartMs: Long get() = clip.trimIn

    /**
     * Fixed at the clip's trimOut at construction, so later trims don't change it.
     */
    override val durationMs: Long get() = sourceDuration

    override val speed: Double get() = clip.speed

    override fun applyUpdate(update: AudioClipDescription) {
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
            // A muted setting sends zero gain to both channels while the stored volume is kept.
            val volume = VolumeConverter.toNvsVolume(if (it.isMuted) Volume(0f, 0f) else it.volume)
            clip.setVolumeGain(volume.leftVolume, volume.rightVolume)
        }

        // Fades take 30% of the clip, capped at 3 seconds
        val clipDuration = (clip.outPoint - clip.inPoint)
        // Fades are recomputed on every update, even without new settings: a 5_000_000 clip gets
        // 1_500_000, and a 20_000_000 clip is capped at 3_000_000.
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

    fun getLabel(): String = id

    private val mediaAsset = mediaAsset.copy(
        path = mediaAsset.path.replaceFirst(Regex("^assets:/"), "file:///android_asset/")
    )

    private val sourceDuration = clip.trimOut

    /**
     * Initial settings mirror the clip: default volume when it has no gain, and fades enabled when
     * their durations are positive.
     */
    override var audioSettings: AudioSettings = AudioSettings(
        volume = clip.volumeGain?.let { VolumeConverter.toVolume(it) } ?: Volume(),
        isMuted = false,
        isFadeInEnabled = clip.fadeInDuration > 0,
        isFadeOutEnabled = clip.fadeOutDuration > 0
    )
}
