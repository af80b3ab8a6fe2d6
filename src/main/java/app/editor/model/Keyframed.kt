package app.editor.model

import app.clip.VisualOutputDescription

/**
 * Sealed, with keyframes exposed as one VisualOutputDescription.
 */
interface Keyframed {
    val keyframes: VisualOutputDescription
}
