/*
 * Immutable value holder pairing a version label with styled text and an integer state.
 */
package app.changelog2

import android.text.SpannableStringBuilder

data class ChangelogItemUIModel(
    val version: String,
    val text: SpannableStringBuilder,
    val state: Int,
)
