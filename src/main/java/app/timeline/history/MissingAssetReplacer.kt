/*
 * Walks a project's timeline and swaps clips whose local asset can no longer be found for rebuilt
 * clips whose asset is flagged missing. The update entry point copies the project with a new
 * timeline. The timeline step processes the overlay list, the main video track and each audio
 * track, and keeps every other timeline field from the copy. Video clips of both kinds go through
 * one shared check: it skips assets that have a URL, asks the entry checker whether the local path
 * still exists, and otherwise builds the replacement through the matching factory. Audio clips go
 * through the same check with their own factory.
 */
package app.timeline.history

import app.clip.AudioClipDescription
import app.clip.AudioClipFactory
import app.clip.AudioTrackDescription
import app.clip.MainClipUpdater
import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.OverlayClipUpdater
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.clip.TimelineDescription2
import app.clip.VideoClipDescription
import app.clip.VideoTrackDescription2
import history.state.ProjectUpdater
import splice.data.EntryChecker

internal class MissingAssetReplacer(
  private val mediaUriRepository: EntryChecker,
  private val mainVideoClipDescriptionFactory: MainClipUpdater,
  private val overlayVideoClipDescriptionFactory: OverlayClipUpdater,
  private val audioClipDescriptionFactory: AudioClipFactory
) : ProjectUpdater {

  override suspend fun update(projectDescription: ProjectDescription2): ProjectDescription2 {
    val updatedTimeline = replaceMissingLocalAssets(projectDescription.timeline)
    return projectDescription.copy(
      timeline = updatedTimeline
    )
  }

  private suspend fun replaceMissingAssetsInList(
    list: List<OverlayClip>
  ): List<OverlayClip> {
    // Overlay video clips are checked; a replacement of another type keeps the original clip.
    return list.map {
      if (it is OverlayVideoClipDescription) {
        val mapped = replaceMissingLocalVideoClip(it)
        @Suppress("USELESS_CAST")
        if (mapped is OverlayVideoClipDescription) mapped as OverlayClip
        else it
      } else it
    }
  }

  private suspend fun replaceMissingLocalAudioClip(
    clip: AudioClipDescription
  ): AudioClipDescription {
    // Assets that have a URL are kept as they are.
    val hasUrl = clip.asset.hasUrl
    if (hasUrl) {
      return clip
    } else {
      // A local asset that no longer exists is replaced by a copy marked as missing.
      val local = mediaUriRepository.contains(clip.asset.path)
      if (!local) {
        // The cast requires the clip to be an InputAudioClipDescriptionImpl, otherwise it throws
        // ClassCastException; in point, trims and speed are carried over so that only the missing
        // flag differs.
        return audioClipDescriptionFactory.create(
          clip.asset.copy(isMissing = true),
          inPointMicros = (clip as AudioClipDescription.InputAudioClipDescriptionImpl).inPointMicros,
          trimInPointMicros = clip.trimInPointMicros,
          trimOutPointMicros = clip.trimOutPointMicros,
          speed = clip.speed
        )
      } else {
        return clip
      }
    }
  }

  private suspend fun replaceMissingLocalAssetsInTrack(
    track: AudioTrackDescription
  ): AudioTrackDescription {
    // Clips are checked one after another, so the track keeps its clip order before being rebuilt
    // through withClips.
    return track.withClips(
      track.clips.map { clip ->
        replaceMissingLocalAudioClip(clip)
      }
    )
  }

  private suspend fun replaceMissingLocalAssets(
    timeline: TimelineDescription2
  ): TimelineDescription2 {
    val overlays = replaceMissingAssetsInList(timeline.overlays)
    val verticalTrack = replaceMissingLocalAssetsInTimeline(timeline.videoTrack)
    // Audio tracks are mapped in their original order; fields not named here keep their original
    // values.
    return timeline.copy(
      overlays = overlays,
      videoTrack = verticalTrack,
      audioTracks = timeline.audioTracks.map {
        replaceMissingLocalAssetsInTrack(it)
      }
    )
  }

  private suspend fun replaceMissingLocalVideoClip(
    clip: VideoClipDescription
  ): VideoClipDescription {
    return when {
      // Assets that have a URL are kept as they are.
      clip.asset.hasUrl -> {
        clip
      }
      else -> {
        // A local asset that no longer exists is replaced by a copy marked as missing.
        val local = mediaUriRepository.contains(clip.asset.path)
        if (local) {
          clip
        } else {
          val asset = clip.asset.copy(isMissing = true)
          when (clip) {
            is MainVideoClipDescription -> {
              // Trimming is reset so the replacement spans the whole asset: a clip trimmed to 2
              // s–5 s of a 10 s input asset becomes trim 0 to 10,000,000; for implementations
              // other than InputMainVideoClipDescriptionImpl the trim-out is passed as null.
              mainVideoClipDescriptionFactory.create(
                asset = asset,
                trimInPointMicros = 0,
                trimOutPointMicros = (clip as? MainVideoClipDescription.InputMainVideoClipDescriptionImpl)?.assetDurationMicros
              )
            }
            is OverlayVideoClipDescription -> {
              // Overlays keep their in point on the timeline, while their trims are reset the same
              // way as for main clips.
              overlayVideoClipDescriptionFactory.create(
                asset = asset,
                inPointMicros = clip.inPointMicros,
                trimInPointMicros = 0,
                trimOutPointMicros = (clip as? OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl)?.assetDurationMicros
              )
            }
            else -> clip
          }
        }
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun replaceMissingLocalAssetsInTimeline(
    track: VideoTrackDescription2
  ): VideoTrackDescription2 {
    // The mapped list is cast back to main video clips and replaces the track's clips; the
    // original list is used only when the cast yields null.
    return track.copy(
      clips = track.clips.map { clip ->
        replaceMissingLocalVideoClip(clip)
      } as? List<MainVideoClipDescription> ?: track.clips
    )
  }
}
