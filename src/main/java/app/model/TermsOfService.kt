/*
 * Holds a terms-of-service version, url and effective date with value equality over all three
 * fields, so two terms differing only in date are unequal.
 */
package app.model

import java.time.LocalDateTime

class TermsOfService(
    val version: String,
    val url: String,
    val effectiveDateUTC: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TermsOfService) return false
        if(version != other.version) return false
        if(url != other.url) return false
        if(effectiveDateUTC != other.effectiveDateUTC) return false
        return true
    }

    override fun hashCode(): Int {
        var __result = version.hashCode()
        __result = __result * 31 + url.hashCode()
        // LocalDateTime carries no zone, so nothing in this type enforces the UTC in the field
        // name.
        __result = __result * 31 + effectiveDateUTC.hashCode()
        return __result
    }
    override fun toString(): String{
        return "TermsOfService(version=$version, url=$url, effectiveDateUTC=$effectiveDateUTC)"
    }
}
