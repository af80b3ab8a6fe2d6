/*
 * Serializable set of output frame shapes: six plain width-to-height ratios followed by named
 * platform presets, each constant tagged with an explicit ProtoNumber from 0 through 14.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable
import serialization2.ProtoNumber

@Serializable
enum class AspectRatioEntity {
    @ProtoNumber(0) ASPECT_RATIO_16_9,
    @ProtoNumber(1) ASPECT_RATIO_9_16,
    @ProtoNumber(2) ASPECT_RATIO_1_1,
    @ProtoNumber(3) ASPECT_RATIO_4_3,
    @ProtoNumber(4) ASPECT_RATIO_3_4,
    @ProtoNumber(5) ASPECT_RATIO_4_5,
    /**
     * From here on, constants name platform presets rather than ratios, and this enum defines no
     * dimensions for them.
     */
    @ProtoNumber(6) ASPECT_RATIO_TIKTOK,
    @ProtoNumber(7) ASPECT_RATIO_IG_REELS,
    @ProtoNumber(8) ASPECT_RATIO_IG_STORY,
    @ProtoNumber(9) ASPECT_RATIO_IG_POST,
    @ProtoNumber(10) ASPECT_RATIO_YT_WIDESCREEN,
    @ProtoNumber(11) ASPECT_RATIO_YT_STANDARD,
    @ProtoNumber(12) ASPECT_RATIO_YT_SHORTS,
    @ProtoNumber(13) ASPECT_RATIO_SNAPCHAT,
    @ProtoNumber(14) ASPECT_RATIO_SNAPCHAT_SPOTLIGHT
}
