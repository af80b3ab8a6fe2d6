/*
 * Lists the audio source kinds for protobuf encoding; each constant's ProtoNumber, not its
 * declaration order, is the stored value.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
enum class AudioTypeEntity {
    @ProtoNumber(0)
    EMPORIUM,

    @ProtoNumber(1)
    IMPORTED,

    @ProtoNumber(2)
    EXTRACTED,

    @ProtoNumber(3)
    RECORDED,

    @ProtoNumber(4)
    ECLIPS
}
