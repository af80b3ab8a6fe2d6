package model

/**
 * A caption's text animation; NONE is no animation (the only value the toolbar checks for).
 */
enum class TextAnimation {
    NONE
}
