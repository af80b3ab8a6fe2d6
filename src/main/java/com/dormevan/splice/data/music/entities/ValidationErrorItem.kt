/*
 * Maps one JSON validation error's loc, msg and type keys through Moshi.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ValidationErrorItem(

    @Json(name = "loc")
    val loc: List<String>,

    @Json(name = "msg")
    val msg: String,

    @Json(name = "type")
    val type: String

) {
    /**
     * Renders all three fields inside braces, with loc in List form.
     */
    override fun toString(): String = "{loc: $loc, msg: $msg, type: $type}"
}
