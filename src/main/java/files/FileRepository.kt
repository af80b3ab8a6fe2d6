/*
 * Persists per-feature flags under prefixed keys: a new-tag flag per key suffix, shown until
 * markSeen stores false, and an animation-used flag per caption id. Writes use apply, so the
 * in-memory value changes at once while the disk write happens asynchronously.
 */
package files

import android.content.Context
import preferences.Preferences

/**
 * [Preferences] kept in the app's private shared preferences file.
 */
class FileRepository(context: Context) : Preferences {

    private val sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A key never written reads as true, e.g. show_new_tag_mask before markSeen("mask") is called.
     */
    override fun shouldShowNewTag(keySuffix: String): Boolean =
        sharedPreferences.getBoolean(NEW_TAG_KEY_PREFIX + keySuffix, true)

    override fun markSeen(keySuffix: String) {
        sharedPreferences.edit().putBoolean(NEW_TAG_KEY_PREFIX + keySuffix, false).apply()
    }

    override fun shouldShowMaskNewTag(): Boolean = shouldShowNewTag(MASK_KEY_SUFFIX)

    /**
     * Gives the same answer as shouldShowMaskNewTag, read from the show_new_tag_mask key.
     */
    override fun isMaskNewTagEnabled(): Boolean = shouldShowMaskNewTag()

    override fun markAnimationUsed(captionId: String) {
        sharedPreferences.edit().putBoolean(ANIMATION_USED_KEY_PREFIX + captionId, true).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "splice_preferences"
        const val NEW_TAG_KEY_PREFIX = "show_new_tag_"
        const val MASK_KEY_SUFFIX = "mask"
        const val ANIMATION_USED_KEY_PREFIX = "animation_used_"
    }
}
