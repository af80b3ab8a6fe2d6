package app.editor.model

import app.clip.OutputMainVideoClipDescription

sealed interface VideoClip : ClipTiming {

    val outputDescription: OutputMainVideoClipDescription

    /**
     * Blank holds no color, while Solid carries its color as an Int.
     */
    sealed class Background() {
        object Blank : Background()

        data class Solid(val color: Int) : Background()

    }
}
