/*
 * Holds a privacy notice's version and url with value equality: two notices are equal, and hash
 * alike, only when both version and url match.
 */
package app.model

class PrivacyNotice(
    val version: String,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is PrivacyNotice) return false
        if(version != other.version) return false
        if(url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var __result = version.hashCode()
        __result = __result * 31 + url.hashCode()
        return __result
    }
    override fun toString(): String{
        return "PrivacyNotice(version=$version, url=$url)"
    }
}
