/*
 * Immutable settings of one audio item; volume, speed, duration, type, source and mute may be
 * null, but the fade and reverse flags always hold a value.
 */
package snapshot

data class AudioSnapshot(
    val id: String,
    val name: String,
    val audioType: String?,
    val source: String?,
    val isOriginalSourceMissing: Boolean,
    val duration: Float?,
    val fadeIn: Boolean,
    val fadeOut: Boolean,
    val volume: Float?,
    val speed: Float?,
    val isMuted: Boolean?,
    val isReversed: Boolean,
)
