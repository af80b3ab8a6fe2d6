package app.fx.renderer

import app.adjustment.AdjustmentsMapper
import app.adjustment.AdjustmentsOptions
import app.editor.model.ColorAdjustment
import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLMat3
import graphics.gl.GLMat4
import graphics.gl.GLVec3

/**
 * Converts the slider values (-1..1, hue in degrees -180..180; a missing adjustment counts as 0)
 * into the uniforms of the adjustments shader. Contrast and temperature are switched off at 0.
 */
class Analytics : AdjustmentsMapper {
    override fun buildOptions(adjustments: Map<ColorAdjustment, Float>): AdjustmentsOptions {
        val contrast = adjustments[ColorAdjustment.CONTRAST] ?: 0f
        val temperature = adjustments[ColorAdjustment.TEMPERATURE] ?: 0f
        return AdjustmentsOptions(
            sharpenAmount = GLFloat(adjustments[ColorAdjustment.SHARPNESS] ?: 0f),
            sharpenMatrix = GLMat3(SHARPEN_KERNEL.copyOf()),
            exposure = GLFloat(adjustments[ColorAdjustment.EXPOSURE] ?: 0f),
            contrastMatrix = GLMat4(contrastMatrix(1f + contrast)),
            contrastEnabled = GLBool(contrast != 0f),
            saturation = GLFloat(1f + (adjustments[ColorAdjustment.SATURATION] ?: 0f)),
            temperatureColor = temperatureColor(temperature),
            temperatureEnabled = GLBool(temperature != 0f),
            hue = GLFloat(Math.toRadians((adjustments[ColorAdjustment.HUE] ?: 0f).toDouble()).toFloat())
        )
    }

    /**
     * Scales the colour around mid grey (0.5) by factor; column-major, as GL reads it.
     */
    private fun contrastMatrix(factor: Float): FloatArray {
        val offset = 0.5f * (1f - factor)
        return floatArrayOf(
            factor, 0f, 0f, 0f,
            0f, factor, 0f, 0f,
            0f, 0f, factor, 0f,
            offset, offset, offset, 1f
        )
    }

    /**
     * Warm (orange) tint for positive values, cool (blue) for negative ones, growing with the value.
     */
    private fun temperatureColor(temperature: Float): GLVec3 {
        val t = temperature.coerceIn(-1f, 1f)
        return if (t >= 0f) {
            GLVec3(1f, 1f - 0.2f * t, 1f - 0.5f * t)
        } else {
            GLVec3(1f + 0.5f * t, 1f + 0.2f * t, 1f)
        }
    }

    private companion object {
        /**
         * Laplacian kernel (row by row) whose response is added to the pixel times sharpenAmount.
         */
        private val SHARPEN_KERNEL = floatArrayOf(
            0f, -1f, 0f,
            -1f, 4f, -1f,
            0f, -1f, 0f
        )
    }
}
