package app.util3

import app.clip.AudioClipDescription
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.editor.model.AudioAsset
import app.editor.model.MediaType
import app.editor.model.ProjectSettings
import app.timeline.TimelineUtils
import app.util3.CommonUtils.Companion.argbToString
import app.util3.CommonUtils.Companion.microsToSeconds
import editor.state.ElementMapper
import snapshot.AudioSnapshot
import snapshot.ProjectSnapshot
import snapshot.TextSnapshot

fun ProjectDescription2.toDraftModel(): ProjectSnapshot {
    val projectSnapshot: ProjectSnapshot
    val id = this.projectId
    val aspectRatioString = when (this.settings.aspectRatio) {
        ProjectSettings.AspectRatio.LANDSCAPE -> "landscape"
        ProjectSettings.AspectRatio.SQUARE -> "square"
        ProjectSettings.AspectRatio.VERTICAL -> "vertical"
        ProjectSettings.AspectRatio.STANDARD -> "standard"
        ProjectSettings.AspectRatio.INSTAGRAM -> "instagram"
        ProjectSettings.AspectRatio.PORTRAIT -> "portrait"
        ProjectSettings.AspectRatio.INSTAGRAM_POST -> "instagramPost"
        ProjectSettings.AspectRatio.INSTAGRAM_REELS -> "instagramReels"
        ProjectSettings.AspectRatio.INSTAGRAM_STORY -> "instagramStory"
        ProjectSettings.AspectRatio.SNAPCHAT -> "snapchat"
        ProjectSettings.AspectRatio.SNAPCHAT_SPOTLIGHT -> "snapchatSpotlight"
        ProjectSettings.AspectRatio.TIKTOK -> "tiktok"
        ProjectSettings.AspectRatio.YOUTUBE_SHORTS -> "youtubeShorts"
        ProjectSettings.AspectRatio.YOUTUBE_STANDARD -> "youtubeStandard"
        ProjectSettings.AspectRatio.YOUTUBE_WIDESCREEN -> "youtubeWidescreen"
    }
    val durationInSeconds = TimelineUtils.durationOf(this.timeline).microsToSeconds()
    // Every main-track clip is cast to the Impl type, so any other implementation throws
    // here. Clips whose media type is not IMAGE, VIDEO or BLANK are counted in none of the
    // three totals.
    val imageCount = this.timeline.mainTrack.clips.count {
        (it as MainVideoClipDescription.MainVideoClipDescriptionImpl).mediaType == MediaType.IMAGE
    }
    val videoCount = this.timeline.mainTrack.clips.count {
        (it as MainVideoClipDescription.MainVideoClipDescriptionImpl).mediaType == MediaType.VIDEO
    }
    val emptyCount = this.timeline.mainTrack.clips.count {
        (it as MainVideoClipDescription.MainVideoClipDescriptionImpl).mediaType == MediaType.BLANK
    }
    // This counts clips across all audio tracks, not the number of tracks.
    val attachmentCount = this.timeline.audioTracks.flatMap { it.clips }.size
    val captionCount = this.timeline.overlays.filterIsInstance<CaptionDescription>().size
    val audioSnapshots = this.timeline.audioTracks.flatMap { it.clips }.map { track ->
        val input = track
        val mediaType = when (track.asset.sourceType) {
            AudioAsset.AudioSourceType.Emporium -> "Emporium"
            AudioAsset.AudioSourceType.Imported -> "Imported"
            AudioAsset.AudioSourceType.Extracted -> "Extracted"
            else -> null
        }
        val origin = when (track.asset.origin) {
            AudioAsset.AudioOriginType.FILES -> "fromFiles"
            AudioAsset.AudioOriginType.GALLERY -> "fromGallery"
            else -> null
        }
        val focusSecs = track.trimStart?.microsToSeconds()
        val fadeIn = track.audioSettings?.fadeIn ?: false
        val fadeOut = track.audioSettings?.fadeOut ?: false
        // Plain mean of the start and end volume. A start of 0.2 and an end of 0.8 gives
        // 0.5. This stays null when the clip has no audio settings.
        val avgVol = track.audioSettings?.let { (it.volume.start + it.volume.end) / 2 }
        val playbackSpeed = track.speed?.toFloat()
        val isReversed = track.audioSettings?.isReversed
        AudioSnapshot(
            (input as AudioClipDescription.InputAudioClipDescriptionImpl).id,
            input.asset.title,
            mediaType,
            origin,
            false,
            focusSecs,
            fadeIn,
            fadeOut,
            avgVol,
            playbackSpeed,
            isReversed,
            input.asset.isPaid
        )
    }
    val transitions = this.timeline.mainTrack.transitions
    // Transitions are looked up by clip index, so the transition list must be at least as
    // long as the clip list.
    val imageSnapshots = this.timeline.mainTrack.clips.mapIndexed { index, clip ->
        ElementMapper.toSnapshot(clip, transitions[index])
    }
    val textOverlays = this.timeline.overlays
        .filterIsInstance<CaptionDescription>()
        .map {
            val caption = it as CaptionDescription.CaptionDescriptionImpl
            val bounds = caption.id
            // For "fonts/Title.ttf" this yields "Title.ttf", and the next step yields
            // "Title". A name like "a.b.ttf" keeps only "a".
            val assetName = it.fontPath.split("/").lastOrNull()
            val displayText = assetName?.split(".")?.firstOrNull()
            val assetColor = it.textColor?.let { colorInt ->
                argbToString(colorInt)
            }
            val overlayColor = it.backgroundColor?.let { colorInt ->
                argbToString(colorInt)
            }
            val isScaled = it.fontSize
            // A null offset compares unequal to 0.0f, so a missing offset counts as
            // enabled. Only an exact (0, 0) offset gives false.
            val isStrokeEnabled = !(caption.offset?.x == 0.0f && caption.offset?.y == 0.0f)
            val isOutlineEnabled = caption.rotation != 0.0f || it.opacity != 1.0f
            val stringLength = it.text.length
            val durationInSeconds = it.duration.microsToSeconds()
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
        // The project's user-created flag is applied to every caption snapshot.
        .map { TextSnapshot(
            it.id,
            it.displayText,
            it.assetColor,
            it.overlayColor,
            it.isScaled,
            it.isStrokeEnabled,
            it.hasFontPaymentDetails,
            this.settings.isCreatedByUser,
            it.stringLength,
            it.durationInSeconds
        ) }
    val logoSnapshots = this.timeline.overlays
        .filterIsInstance<OverlayVideoClipDescription>()
        .map { ElementMapper.toSnapshot(it, null) }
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
