/*
 * Holds one audio clip's mutable speed, timing and settings behind ClipAdjustable. applyUpdate
 * overwrites only the fields an update supplies, and outputDescription wraps this live instance on
 * every read.
 */
package app.project

import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.editor.model.AudioSettings
import app.editor.model.MediaFile
import java.util.UUID

/**
 * An audio clip whose file is missing: it keeps its timing and settings but has no clip on the
 * engine track.
 */
class ClipState(
    private val mediaAsset: MediaFile.Audio,
    override var speed: Double,
    startMicros: Long,
    private val sourceDurationMs: Long,
    trimStart: Long,
    override var audioSettings: AudioSettings,
) : ClipAdjustable {
    /**
     * A fresh random id is generated per instance, so two states built from the same asset get
     * different ids.
     */
    override val id: String = UUID.randomUUID().toString()
    override var startMs: Long = startMicros
    override var trimStartMs: Long = trimStart
    /**
     * End starts at the full source length, while durationMs stays fixed at that length.
     */
    override var endMs: Long = sourceDurationMs
    override val durationMs: Long get() = sourceDurationMs
    override val audio: MediaFile.Audio get() = mediaAsset
    override val outputDescription: AudioClipDescription2
        get() = AudioClipDescription2.OutputAudioClipDescriptionImpl(this)

    override fun isValid(): Boolean = true

    override fun applyUpdate(update: AudioClipDescription) {
        update.speed?.let { speed = it }
        update.inPointMicros?.let { startMs = it }
        update.trimInPointMicros?.let { trimStartMs = it }
        // The out point is capped at the source length: with sourceDurationMs 5000, an update of
        // 7000 sets endMs to 5000.
        update.trimOutPointMicros?.let { endMs = it.coerceAtMost(sourceDurationMs) }
        update.audioSettings?.let { audioSettings = it }
    }
}
