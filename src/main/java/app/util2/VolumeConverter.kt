package app.util2

import app.editor.model.Volume
import com.meicam.sdk.NvsVolume

/**
 * Moves a volume between the model and the engine's gain, channel by channel: the left channel
 * goes to the left gain and the right channel to the right gain, unchanged.
 */
object VolumeConverter {
    @JvmStatic
    fun toNvsVolume(volume: Volume): NvsVolume = NvsVolume(volume.leftChannelVolume, volume.rightChannelVolume)

    @JvmStatic
    fun toVolume(volume: NvsVolume): Volume = Volume(volume.leftVolume, volume.rightVolume)
}

fun Volume.toNvsVolume(): NvsVolume = VolumeConverter.toNvsVolume(this)

fun NvsVolume.toVolume(): Volume = VolumeConverter.toVolume(this)
