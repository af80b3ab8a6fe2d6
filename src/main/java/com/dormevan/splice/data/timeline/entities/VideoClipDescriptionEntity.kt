package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import project.CropMode
import image.rotation.Rotation

/**
 * Entity describing a video clip.
 *
 * @property asset entity being used to create current video clip.
 * @property assetDuration full duration of the asset.
 * @property trimInPoint start of the part of asset which is going to be used in a video clip.
 * @property trimOutPoint end of the part of asset which is going to be used in a video clip.
 * @property speed speed at which the video clip will be played.
 * @property volume entity that stores information about the volume level of the clip.
 * @property legacyRotation the legacy rotation of the clip
 * @property cropMode crop mode
 * @property normalizedScreenPositionX horizontal position of the clip on the screen
 * @property normalizedScreenPositionY vertical position of the clip on the screen
 * @property scaleFactor scale factor of the clip
 * @property isHorizontallyFlipped whether the clip is flipped horizontally
 * @property isVerticallyFlipped whether the clip is flipped vertically
 * @property rotation rotation of the clip
 * @property background the background of the clip
 * @property isMuted whether the clip is currently muted
 * @property filter the filter applied to the clip
 * @property adjustments the adjustments applied to the clip
 * @property isAudioFadeInEnabled whether the audio fade-in is enabled
 * @property isAudioFadeOutEnabled whether the audio fade-out is enabled
 * @property audioSettings the audio settings applied to the clip
 * @property mask the mask applied to the clip
 */
@Serializable
data class VideoClipDescriptionEntity(
    val asset: AssetEntity,
    val assetDuration: Long? = null,
    val trimInPoint: Long? = null,
    val trimOutPoint: Long? = null,
    val speed: Double? = null,
    val volume: VolumeEntity? = null,
    val legacyRotation: Rotation? = null,
    val cropMode: CropMode? = null,
    val normalizedScreenPositionX: Float? = null,
    val normalizedScreenPositionY: Float? = null,
    val scaleFactor: Float? = null,
    val isHorizontallyFlipped: Boolean? = null,
    val isVerticallyFlipped: Boolean? = null,
    val rotation: Float? = null,
    val background: BackgroundEntity? = null,
    val isMuted: Boolean? = null,
    val filter: FilterEntity? = null,
    val adjustments: Map<AdjustmentTypeEntity, Float> = emptyMap(),
    val isAudioFadeInEnabled: Boolean? = null,
    val isAudioFadeOutEnabled: Boolean? = null,
    val audioSettings: AudioSettingsEntity? = null,
    val mask: MaskEntity? = null,
)
