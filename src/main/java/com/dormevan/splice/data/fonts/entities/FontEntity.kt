/*
 * Describes a font by its display name and file path, serialized with snake_case JSON keys.
 */
package com.dormevan.splice.data.fonts.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FontEntity(
    @SerialName(value = "display_name")
    val displayName: String,
    @SerialName(value = "file_path")
    val filePath: String
)
