package app.music.details

/**
 * Tabs of the music screen, in the order of the screen's tab layout: preset collections first,
 * imported audio files second.
 */
enum class MusicTab {
    PRESET_COLLECTIONS,
    IMPORTED_AUDIO_FILES
}
