/*
 * Serializable sealed base whose subclasses kotlinx.serialization encodes polymorphically.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class OverlayDescriptionEntity
