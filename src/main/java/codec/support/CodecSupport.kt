/*
 * For every ProjectSettings.FrameRate, reports whether some video encoder on the device can encode
 * 4K 16:9 frames at that rate. This map is the PermissionChecker result. loadPermissions walks the
 * rates on the io dispatcher and queries MediaCodecList. The private videoCapabilities extension
 * turns each encoder into the capability entries it checks.
 */
package codec.support

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import app.media4.PermissionChecker
import concurrency.Dispatchers
import dimensions.toSize
import kotlinx.coroutines.withContext

class CodecSupport(
    private val dispatcher: Dispatchers
) : PermissionChecker {

    override suspend fun loadPermissions(): Map<ProjectSettings.FrameRate, Boolean> =
        withContext(dispatcher.io()) {
            mutableMapOf<ProjectSettings.FrameRate, Boolean>().apply {
                // reverseOrder() sorts by descending enum order, so the last-declared constant is
                // checked first; for constants A, B, C the walk is C, B, A.
                val rates = ProjectSettings.FrameRate.values()
                    .sortedWith(reverseOrder())
                rates.forEachIndexed { index, rate ->
                    // Reuse the result of the preceding rate when it is already supported
                    val prevRate = rates.getOrNull(index - 1)
                    // At index 0 getOrNull yields null, the comparison is false and the codecs are
                    // queried. Once any rate maps to true, every later rate is set true without a
                    // query; with C false and B true, A becomes true unchecked.
                    if (prevRate?.let { get(it) } == true) {
                        set(rate, true)
                    } else {
                        this[rate] =
                            MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
                                .filter { it.isEncoder }
                                .flatMap { it.videoCapabilities }
                                .any {
                                    // A rate counts as supported only when a single capability
                                    // accepts the 4K width, height and fps together.
                                    it.areSizeAndRateSupported(
                                        Resolution.RES_4K.toSize(ProjectSettings.AspectRatio.ASPECT_RATIO_16_9).width,
                                        Resolution.RES_4K.toSize(ProjectSettings.AspectRatio.ASPECT_RATIO_16_9).height,
                                        rate.fps.toDouble()
                                    )
                                }
                    }
                }
            }
        }

    /**
     * Keeps only MIME types starting with video/, so each codec yields one VideoCapabilities per
     * video type it lists.
     */
    private val MediaCodecInfo.videoCapabilities: List<MediaCodecInfo.VideoCapabilities>
        get() = supportedTypes
            .filter { it.startsWith("video/") }
            .map { type -> getCapabilitiesForType(type).videoCapabilities }
}
