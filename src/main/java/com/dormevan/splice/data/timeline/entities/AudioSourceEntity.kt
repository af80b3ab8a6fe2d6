/*
 * Serializable enum of the two audio sources, gallery and files.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
enum class AudioSourceEntity {
    /**
     * ProtoNumber fixes each constant's protobuf number, 0 for GALLERY and 1 for FILES.
     */
    @ProtoNumber(0)
    GALLERY,

    @ProtoNumber(1)
    FILES
}
