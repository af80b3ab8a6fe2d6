package me

import android.content.Context
import androidx.annotation.StringRes
import memo.NamePrefixProvider

/**
 * Reads the voice recording name prefix from the string resource.
 */
class VoiceRecordingNameGenerator(
    private val context: Context,
    @StringRes private val prefixResId: Int
) : NamePrefixProvider {

    override fun prefix(): String = context.getString(prefixResId)
}
