/*
 * Maps one JSON gradient point, a color string and a stop, through Moshi.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class GradientPointApiEntity(

    @Json(name = "color")
    val color: String,

    @Json(name = "stop")
    val stop: Float

)
