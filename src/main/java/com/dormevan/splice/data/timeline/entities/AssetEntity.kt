package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * Sealed entity class that holds information about a media asset.
 *
 * @property name name of the asset
 * @property path path to the asset
 * @property audioType audio type
 * @property audioSource audio source
 * @property isReversed whether the asset is reversed
 * @property reversedFilePath path to the reversed file for this asset
 */
@Serializable
sealed class AssetEntity {
    abstract val path: String
    abstract val name: String
    /**
     * Each subclass defaults these to null, so entries without these keys still decode.
     */
    abstract val audioType: AudioTypeEntity?
    abstract val audioSource: AudioSourceEntity?
    abstract val isReversed: Boolean?
    abstract val reversedFilePath: String?

    @Serializable
    data class Local(
        override val path: String,
        override val name: String,
        override val audioType: AudioTypeEntity? = null,
        override val audioSource: AudioSourceEntity? = null,
        override val isReversed: Boolean? = null,
        override val reversedFilePath: String? = null
    ) : AssetEntity()

    /**
     * As a subclass of a serializable sealed class, this is encoded with its fully qualified class
     * name as the type discriminator, so renaming or moving it breaks decoding of stored data.
     */
    @Serializable
    data class Remote(
        override val path: String,
        val url: String,
        override val name: String,
        override val audioType: AudioTypeEntity? = null,
        override val audioSource: AudioSourceEntity? = null,
        override val isReversed: Boolean? = null,
        override val reversedFilePath: String? = null
    ) : AssetEntity()
}
