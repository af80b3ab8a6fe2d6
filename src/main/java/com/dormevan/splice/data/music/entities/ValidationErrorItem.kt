package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import un.p_2

@Keep
data class ValidationErrorItem(

    @p_2(name = "loc")
    val loc: List<String>,

    @p_2(name = "msg")
    val msg: String,

    @p_2(name = "type")
    val type: String

) {
    /**
     * Replaces the data-class default with a brace form, e.g. {loc: [a, b], msg: m, type: t}.
     */
    override fun toString(): String = "{loc: $loc, msg: $msg, type: $type}"
}
