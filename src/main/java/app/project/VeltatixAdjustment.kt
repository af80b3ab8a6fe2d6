/*
 * Immutable bundle pairing an NvsVideoFx with its color adjustment values and renderer.
 */
package app.project

import app.adjustment.AdjustmentsRenderer
import app.editor.model.ColorAdjustment
import com.meicam.sdk.NvsVideoFx

data class VeltatixAdjustment(
    val nvsAlvoMex: NvsVideoFx,
    val adjustments: Map<ColorAdjustment, Float>,
    val customFx: AdjustmentsRenderer
)
