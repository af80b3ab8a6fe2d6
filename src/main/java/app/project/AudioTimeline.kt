/*
 * Keeps an Nvs audio track and the clips list in step with a list of audio clip descriptions.
 * applyClipChanges maps each description, in order, to a reused clip or a new one. A new clip is
 * either a VeltatixPlayerClip placed on the track or a ClipState placeholder from createClip, used
 * when the asset is missing or its path won't resolve. Unreused clips are then removed from the
 * track and the list is replaced.
 */
package app.project

import app.clip.AudioClipDescription.InputAudioClipDescriptionImpl
import app.clip.AudioTrackDescription
import app.clip.AudioTrackDescription2
import app.editor.model.AudioSettings
import app.editor.model.AudioTrack
import app.veltatix.resolvePath
import com.meicam.sdk.NvsAudioTrack
import java.util.UUID

class AudioTimeline(
    internal val audioTrack: NvsAudioTrack
) : TrackBase(audioTrack), AudioTrack<ClipAdjustable> {
    override val timelineId = UUID.randomUUID().toString()

    override fun getAudioTimeline(): AudioTrackDescription = AudioTrackDescription2.OutputAudioTrackDescriptionImpl(this).copy()

    override fun applyClipChanges(update: AudioTrackDescription) {
        update.clips.map {
            val clip = it as InputAudioClipDescriptionImpl
            val inPointMicros = clip.inPointMicros

            // An existing clip is reused only if it still fits the asset's state
            (clip.clip as? ClipAdjustable)?.run {
                // Reuse needs four things: the clip is still in clips, so a second description
                // naming the same clip gets a new one; a VeltatixPlayerClip only for a present
                // asset; a ClipState only for a missing one; and isValid.
                if (this in clips &&
                    !(it.asset.isMissing && this is VeltatixPlayerClip) &&
                    !(!it.asset.isMissing && this is ClipState)
                ) {
                    isValid()
                } else {
                    false
                }
            }?.also { clipExists ->
                if (clipExists) {
                    return@map (clip.clip as ClipAdjustable).also {
                        // Taking it out of clips keeps the cleanup after the map from removing it
                        // from the track.
                        clips.remove(it)
                        if (it is VeltatixPlayerClip) {

                            if (inPointMicros != null) {
                                // Moves the clip to the new in point and shifts trimIn the
                                // opposite way by the same amount: moving from 3_000_000 to
                                // 5_000_000 lowers trimIn by 2_000_000.
                                val difference = inPointMicros - it.clip.inPoint
                                it.clip.changeTrimInPoint(it.clip.trimIn - difference, true)
                                audioTrack.changeInPoint(it.clip.index, inPointMicros)
                            }
                        }

                        it.applyUpdate(clip)
                    }
                }
            }

            audioTrack.run {
                if (it.asset.isMissing) {
                    createClip(clip)
                } else {
                    val asset = clip.asset
                    // Reversed assets use reversedFilePath; a null path falls back to a
                    // placeholder.
                    val mediaFilePath = if (asset.isReversed) {
                        asset.reversedFilePath?.resolvePath()
                    } else {
                        asset.path.resolvePath()
                    }

                    if (mediaFilePath == null) {
                        createClip(clip)
                    } else {
                        val nvsClip = if (inPointMicros != null) {
                            addClip(
                                mediaFilePath,
                                inPointMicros
                            )
                        } else {
                            appendClip(mediaFilePath)
                        }

                        VeltatixPlayerClip(
                            nvsClip,
                            asset
                        ).also {
                            it.applyUpdate(clip)
                        }
                    }
                }
            }
        }.toMutableList().also {
            // Only VeltatixPlayerClip entries are on the track, so only the unreused ones among
            // them are removed before the list is swapped.
            clips.forEach {
                if (it is VeltatixPlayerClip) {
                    audioTrack.removeClip(it.clip.index, false)
                }
            }
            clips.clear()
            clips.addAll(it)
        }
    }

    private fun createClip(clip: InputAudioClipDescriptionImpl): ClipState {
        val asset = clip.asset
        // Unknown values default to a 10_000_000 duration, speed 1.0, trim start 0 and default
        // settings; the placeholder starts at 0.
        val sourceDuration = clip.assetDurationMicros ?: 10_000_000L
        val speed = clip.speed ?: 1.0
        val trimStart = clip.inPointMicros ?: 0L
        val audioSettings = clip.audioSettings ?: AudioSettings()

        return ClipState(
            mediaAsset = asset,
            speed = speed,
            startMicros = 0L,
            sourceDurationMs = sourceDuration,
            trimStart = trimStart,
            audioSettings = audioSettings
        )
    }

    companion object
}
