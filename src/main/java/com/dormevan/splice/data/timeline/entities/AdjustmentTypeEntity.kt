/*
 * Serializable set of image adjustment kinds, each constant tagged with an explicit ProtoNumber
 * from 0 through 5.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import serialization2.ProtoNumber

@Serializable
enum class AdjustmentTypeEntity {
    @ProtoNumber(0) EXPOSURE,
    @ProtoNumber(1) CONTRAST,
    @ProtoNumber(2) SATURATION,
    @ProtoNumber(3) SHARPNESS,
    @ProtoNumber(4) TEMPERATURE,
    @ProtoNumber(5) HUE,
}
