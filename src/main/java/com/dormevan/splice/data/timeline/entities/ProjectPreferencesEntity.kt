/*
 * Serializable per-project preferences: caption and blank colors, export settings, clip
 * backgrounds, voice recording count and latest text preferences.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

/**
 * When decoding, only projectId and exportSettings must be present; any other missing key takes
 * its default, an empty list or null.
 */
@Serializable
data class ProjectPreferencesEntity(
    val projectId: String,
    val captionColors: List<Int> = listOf(),
    val captionBackgroundColors: List<Int> = listOf(),
    val exportSettings: ExportSettingsEntity,
    val clipBackgrounds: List<BackgroundEntity>? = null,
    val voiceRecordingCount: Int? = null,
    val latestTextPreferences: TextPreferencesEntity? = null,
    val blankForegroundColors: List<BlankForegroundEntity> = listOf(),
    val blankBackgroundColors: List<Int> = listOf(),
)
