package app.editor.model

/**
 * Times are Long milliseconds; an Int would overflow after about 24.8 days.
 */
interface ClipTiming {
    fun getSpeed(): Double
    fun getLabel(): String
    fun getStartMs(): Long
    fun getAudioSettings(): AudioSettings
    fun getEndMs(): Long
    fun getTrimStartMs(): Long
    fun getDurationMs(): Long
}
