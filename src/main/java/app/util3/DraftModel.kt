/*
 * Turns a ProjectDescription2 into a ProjectSnapshot. The aspect ratio becomes a fixed string, and
 * the main video track gives the duration and the per-type clip counts. Each audio clip becomes an
 * AudioSnapshot, while each main clip, paired with the transition at its index, and each overlay
 * video clip go through toUiItem. Captions become TextSnapshots in two passes. Main clips, audio
 * clips and captions are cast to their Input...Impl classes, so any other implementation makes the
 * conversion throw ClassCastException.
 */
package app.util3

import app.clip.AudioClipDescription
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.editor.model.MediaFile
import app.editor.model.MediaType
import app.editor.model.ProjectSettings
import app.timeline.ops.totalDuration
import app.util3.CommonUtils.Companion.argbToString
import app.util3.CommonUtils.Companion.microsToSeconds
import editor.state.toUiItem
import snapshot.AudioSnapshot
import snapshot.ProjectSnapshot
import snapshot.TextSnapshot

fun ProjectDescription2.toDraftModel(): ProjectSnapshot {
    val projectSnapshot: ProjectSnapshot
    val id = this.projectId
    // The when has no else, so a new AspectRatio value must get a string here before this
    // compiles.
    val aspectRatioString = when (this.settings.ratio) {
        ProjectSettings.AspectRatio.ASPECT_RATIO_16_9 -> "landscape"
        ProjectSettings.AspectRatio.ASPECT_RATIO_1_1 -> "square"
        ProjectSettings.AspectRatio.ASPECT_RATIO_9_16 -> "vertical"
        ProjectSettings.AspectRatio.ASPECT_RATIO_4_3 -> "standard"
        ProjectSettings.AspectRatio.ASPECT_RATIO_4_5 -> "instagram"
        ProjectSettings.AspectRatio.ASPECT_RATIO_3_4 -> "portrait"
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_POST -> "instagramPost"
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_REELS -> "instagramReels"
        ProjectSettings.AspectRatio.ASPECT_RATIO_IG_STORY -> "instagramStory"
        ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT -> "snapchat"
        ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT -> "snapchatSpotlight"
        ProjectSettings.AspectRatio.ASPECT_RATIO_TIKTOK -> "tiktok"
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_SHORTS -> "youtubeShorts"
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_STANDARD -> "youtubeStandard"
        ProjectSettings.AspectRatio.ASPECT_RATIO_YT_WIDESCREEN -> "youtubeWidescreen"
    }
    // Only the main video track sets the duration; audio tracks and overlays add nothing to it.
    val durationInSeconds = this.timeline.videoTrack.totalDuration().microsToSeconds()
    // A clip of any type other than IMAGE, VIDEO or BLANK is counted in none of the three totals.
    val imageCount = this.timeline.videoTrack.clips.count {
        (it as MainVideoClipDescription.InputMainVideoClipDescriptionImpl).type == MediaType.IMAGE
    }
    val videoCount = this.timeline.videoTrack.clips.count {
        (it as MainVideoClipDescription.InputMainVideoClipDescriptionImpl).type == MediaType.VIDEO
    }
    val emptyCount = this.timeline.videoTrack.clips.count {
        (it as MainVideoClipDescription.InputMainVideoClipDescriptionImpl).type == MediaType.BLANK
    }
    // Counts clips over all audio tracks, which is the same list that audioSnapshots is built
    // from.
    val attachmentCount = this.timeline.audioTracks.flatMap { it.clips }.size
    val captionCount = this.timeline.overlays.filterIsInstance<CaptionDescription>().size
    val audioSnapshots = this.timeline.audioTracks.flatMap { it.clips }.map { track ->
        val input = track
        // Types and sources without a name here become null rather than a default string.
        val mediaType = when (track.asset.audioType) {
            MediaFile.AudioType.EMPORIUM -> "Emporium"
            MediaFile.AudioType.IMPORTED -> "Imported"
            MediaFile.AudioType.EXTRACTED -> "Extracted"
            else -> null
        }
        val origin = when (track.asset.audioSource) {
            MediaFile.AudioSource.FILES -> "fromFiles"
            MediaFile.AudioSource.GALLERY -> "fromGallery"
            else -> null
        }
        // Null when there is no trim out point, and a missing in point counts as 0. For example,
        // an in point of 2,000,000 and an out point of 5,000,000 give 3,000,000 micros before
        // conversion.
        val focusSecs = track.trimOutPointMicros?.let { end -> (end - (track.trimInPointMicros ?: 0L)).microsToSeconds() }
        val fadeIn = track.audioSettings?.isFadeInEnabled ?: false
        val fadeOut = track.audioSettings?.isFadeOutEnabled ?: false
        // The mean of the two channels, so 0.8 and 0.4 give 0.6; null when the clip has no audio
        // settings.
        val avgVol = track.audioSettings?.let { (it.volume.leftChannelVolume + it.volume.rightChannelVolume) / 2 }
        val playbackSpeed = track.speed?.toFloat()
        val isMuted = track.audioSettings?.isMuted
        AudioSnapshot(
            (input as AudioClipDescription.InputAudioClipDescriptionImpl).id,
            input.asset.name,
            mediaType,
            origin,
            input.asset.isMissing,
            focusSecs,
            fadeIn,
            fadeOut,
            avgVol,
            playbackSpeed,
            isMuted,
            input.asset.isReversed
        )
    }
    val transitions = this.timeline.videoTrack.transitions
    // transitions must have at least as many entries as there are clips, or indexing throws. Clips
    // for which toUiItem returns null are dropped, so this list can be shorter than the track.
    val imageSnapshots = this.timeline.videoTrack.clips.mapIndexedNotNull { index, clip ->
        toUiItem(clip, transitions[index])
    }
    val textOverlays = this.timeline.overlays
        .filterIsInstance<CaptionDescription>()
        .map {
            val caption = it as CaptionDescription.InputCaptionDescriptionImpl
            // Values are passed by position and read back by name in the second pass: id holds the
            // caption id, textFont the font file name, textSize the font size, isMoved the
            // position flag, isCropped the rotation-or-scale flag and timelineRelativePosition the
            // duration.
            val bounds = caption.id
            // Keeps the file name up to its first dot, so "a/b/Title.ttf" gives "Title" and
            // "my.font.ttf" gives "my".
            val assetName = it.fontPath.split("/").lastOrNull()
            val displayText = assetName?.split(".")?.firstOrNull()
            val assetColor = it.fontColor?.let { colorInt ->
                argbToString(colorInt)
            }
            val overlayColor = it.backgroundColor?.let { colorInt ->
                argbToString(colorInt)
            }
            val isScaled = it.fontSize
            // True unless both coordinates are exactly 0; a null position also gives true, since
            // each comparison is then false.
            val isStrokeEnabled = !(caption.position?.x == 0.0f && caption.position?.y == 0.0f)
            // True when the caption is rotated at all or scaled away from 1.
            val isOutlineEnabled = caption.rotation != 0.0f || it.scale != 1.0f
            val stringLength = it.text.length
            val durationInSeconds = it.durationOnTimelineMicros.microsToSeconds()
            TextSnapshot(
                bounds,
                displayText,
                assetColor,
                overlayColor,
                isScaled,
                isStrokeEnabled,
                isOutlineEnabled,
                false,
                stringLength,
                durationInSeconds
            )
        }
        // The project's text animation flag is applied to every caption snapshot.
        .map { TextSnapshot(
            it.id,
            it.textFont,
            it.textColor,
            it.textBackgroundColor,
            it.textSize,
            it.isMoved,
            it.isCropped,
            this.settings.textAnimationEnabled,
            it.numCharacters,
            it.timelineRelativePosition
        ) }
    // Only overlay video clips count as logos; they are passed with no transition, and null
    // results are dropped.
    val logoSnapshots = this.timeline.overlays
        .filterIsInstance<OverlayVideoClipDescription>()
        .mapNotNull { toUiItem(it, null) }
    // Arguments are passed by position, so their order must match the ProjectSnapshot constructor.
    projectSnapshot = ProjectSnapshot(
        id,
        aspectRatioString,
        durationInSeconds,
        imageCount,
        videoCount,
        emptyCount,
        attachmentCount,
        captionCount,
        audioSnapshots,
        imageSnapshots,
        textOverlays,
        logoSnapshots
    )

    return projectSnapshot
}
