/*
 * Exposes a clip's id, speed, audio settings and its start, end, trim and duration times in
 * milliseconds.
 */
package app.editor.model

interface ClipTiming {
    val speed: Double
    val id: String
    val startMs: Long
    val audioSettings: AudioSettings
    val endMs: Long
    val trimStartMs: Long
    val durationMs: Long
}
