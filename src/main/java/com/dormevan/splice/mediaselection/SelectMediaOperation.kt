package com.dormevan.splice.mediaselection

/**
 * What the media picker was opened for; passed to it as a navigation argument (an enum is Serializable).
 */
enum class SelectMediaOperation {
    SELECT_INITIAL_MEDIA,
    ADD_MEDIA,
    REPLACE_MEDIA,
    EXTRACT_AUDIO
}
