/*
 * Protobuf-serializable background made of a blur flag and an optional color, each with a default.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class BackgroundEntity(
    @ProtoNumber(1)
    val isBlur: Boolean = false,
    @ProtoNumber(2)
    val color: Int? = null
)
