package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import un.p_2

@Keep
data class CoverPlaceholderModelApiEntity(
    @p_2(name = "angle") val angle: Float,
    @p_2(name = "base_color") val baseColor: String,
    @p_2(name = "points") val points: List<GradientPointApiEntity>
)
