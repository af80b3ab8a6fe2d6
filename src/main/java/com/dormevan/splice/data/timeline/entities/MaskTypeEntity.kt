/*
 * Enumerates serializable mask shapes; only NONE and LINE carry explicit ProtoNumber values.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import serialization2.ProtoNumber

@Serializable
enum class MaskTypeEntity() {
    @ProtoNumber(0)
    NONE,
    @ProtoNumber(1)
    LINE,
    ELLIPSE,
    MIRROR,
    RECT,
}
