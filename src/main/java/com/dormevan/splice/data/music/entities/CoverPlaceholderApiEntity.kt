package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import un.p_2

@Keep
data class CoverPlaceholderApiEntity(
    @p_2(name = "placeholder_type") val placeholderType: String,
    @p_2(name = "model") val model: CoverPlaceholderModelApiEntity
)
