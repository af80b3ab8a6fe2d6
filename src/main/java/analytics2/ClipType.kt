/*
 * Closed set of clip kinds, each a singleton carrying a fixed string label, so a when over
 * ClipType covers every case without an else branch; the two overlay kinds share a clipOverlay_
 * prefix.
 */
package analytics2

sealed class ClipType(
    val label: String
) {
    object VideoClip : ClipType("video")
    object PhotoClip : ClipType("photo")
    object TextClip : ClipType("text")
    object TransitionClip : ClipType("clip_transition")
    object BlankClip : ClipType("blank")
    object VoiceoverClip : ClipType("voiceover")
    object MusicClip : ClipType("music")
    object ExtractedAudioClip : ClipType("extractedAudio")
    object PhotoOverlayClip : ClipType("clipOverlay_photo")
    object VideoOverlayClip : ClipType("clipOverlay_video")
}
