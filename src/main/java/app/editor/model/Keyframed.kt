package app.editor.model

import app.clip.VisualOutputDescription

/**
 * An overlay on the engine, with its keyframes exposed as one VisualOutputDescription.
 */
interface Keyframed {
    val keyframes: VisualOutputDescription
}
