/*
 * Serializable blank foreground that carries only an optional color, null by default.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
data class BlankForegroundEntity(val color: Int? = null)
