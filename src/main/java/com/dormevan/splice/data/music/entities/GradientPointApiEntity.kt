package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import un.p_2

/**
 * Kept from shrinking; fields match GradientPointDataStoreEntity one for one.
 */
@Keep
data class GradientPointApiEntity(

    @p_2(name = "color")
    val color: String,

    @p_2(name = "stop")
    val stop: Float

)
