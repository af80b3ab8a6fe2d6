/*
 * Groups a project's canvas size, frame rate, audio format and its audio, clip, text-overlay and
 * background snapshot lists; as a plain class it compares by identity.
 */
package snapshot

class ProjectSnapshot(
    val projectId: String,
    val name: String?,

    val ratio: Float?,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val fps: Int,
    val sampleRate: Int,
    val channelCount: Int,
    val audioSnapshots: List<AudioSnapshot>,
    val snapshots: List<Snapshot>,
    val overlays: List<TextSnapshot>,
    val backgroundSnapshots: List<Snapshot>,
)
