/*
 * Describes an overlay video clip as a serializable entity: only the asset is required, and every
 * other property is nullable with a default, so encoded data lacking those keys still decodes.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the type discriminator written when this is encoded as an
 * OverlayDescriptionEntity subtype, so renaming it breaks decoding of previously encoded data.
 */
@Serializable
@SerialName("OverlayVideoClip")
data class OverlayVideoClipDescriptionEntity(
    val asset: AssetEntity,
    val assetDuration: Long? = null,
    val inPoint: Long? = null,
    val trimInPoint: Long? = null,
    val trimOutPoint: Long? = null,
    val speed: Double? = null,
    val volume: VolumeEntity? = null,
    val normalizedScreenPositionX: Float? = null,
    val normalizedScreenPositionY: Float? = null,
    val scaleFactor: Float? = null,
    val isHorizontallyFlipped: Boolean? = null,
    val isVerticallyFlipped: Boolean? = null,
    val rotation: Float? = null,
    val isMuted: Boolean? = null,
    val filter: FilterEntity? = null,
    val adjustments: Map<AdjustmentTypeEntity, Float>? = emptyMap(),
    val isAudioFadeInEnabled: Boolean? = null,
    val isAudioFadeOutEnabled: Boolean? = null,
    val audioSettings: AudioSettingsEntity? = null,
    val mask: MaskEntity? = null,
) : OverlayDescriptionEntity()
