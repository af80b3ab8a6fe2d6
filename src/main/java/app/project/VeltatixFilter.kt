/*
 * Bundles an NvsVideoFx with a LutEffect and a VideoRenderer; equality compares all three.
 */
package app.project

import app.editor.model.Effect
import app.alvomex.VideoRenderer
import com.meicam.sdk.NvsVideoFx

data class VeltatixFilter(
    val nvsAlvoMex: NvsVideoFx,
    val filter: Effect.LutEffect,
    val veltatixCustomVideoFilter: VideoRenderer,
)
