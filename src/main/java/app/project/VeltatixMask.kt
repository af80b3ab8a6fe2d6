package app.project

import app.editor.model.Mask
import com.meicam.sdk.NvsVideoFx

/**
 * nvsAlvoMex is nullable, so a mask can exist without an attached effect.
 */
data class VeltatixMask(
    val nvsAlvoMex: NvsVideoFx?,
    val mask: Mask,
)
