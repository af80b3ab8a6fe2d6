package com.dormevan.splice.domain.timeline.entities

import java.io.Serializable

/** The text style last used in a project; null fields fall back to defaults. */
data class TextPreferences(
    val captionColor: Int? = null,
    val fontAssetPath: String? = null,
    val backgroundColor: Int? = null
) : Serializable
