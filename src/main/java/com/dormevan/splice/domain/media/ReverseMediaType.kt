package com.dormevan.splice.domain.media

/**
 * The kind of clip being reversed; passed to the reverse dialog as a navigation argument.
 */
enum class ReverseMediaType {
    VIDEO,
    AUDIO
}
