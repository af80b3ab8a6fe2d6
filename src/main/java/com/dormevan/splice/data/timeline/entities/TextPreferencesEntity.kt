package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * Data class representing the text preferences
 */
@Serializable
data class TextPreferencesEntity(
    val captionColor: Int? = null,
    val fontAssetPath: String? = null,
    val backgroundColor: Int? = null
)
