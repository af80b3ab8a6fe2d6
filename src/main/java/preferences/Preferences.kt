package preferences

/**
 * The editor's stored flags: which "new" tags are still shown and which captions used an
 * animation.
 */
interface Preferences {
    fun shouldShowNewTag(keySuffix: String): Boolean

    fun markSeen(keySuffix: String)

    fun shouldShowMaskNewTag(): Boolean

    fun isMaskNewTagEnabled(): Boolean

    fun markAnimationUsed(captionId: String)
}
