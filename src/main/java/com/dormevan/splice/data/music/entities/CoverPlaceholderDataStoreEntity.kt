/*
 * A serializable cover placeholder whose keys are the plain property names, not the API's
 * snake_case ones.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class CoverPlaceholderDataStoreEntity(
    val placeholderType: String,
    val model: CoverPlaceholderModelDataStoreEntity
)
