package app.adjustment

import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLMat3
import graphics.gl.GLMat4
import graphics.gl.GLVec3

/**
 * Adjustment parameters converted to GL types.
 *
 * @property sharpenAmount Intensity of the sharpen effect.
 * @property sharpenMatrix Matrix used for sharpening.
 * @property exposure Exposure value.
 * @property contrastMatrix Matrix used for contrast.
 * @property contrastEnabled Whether contrast is applied.
 * @property saturation Saturation value.
 * @property temperatureColor Color used for the temperature adjustment.
 * @property temperatureEnabled Whether the temperature adjustment is applied.
 * @property hue Hue value.
 */
data class AdjustmentsOptions(
    val sharpenAmount: GLFloat,
    val sharpenMatrix: GLMat3,
    val exposure: GLFloat,
    val contrastMatrix: GLMat4,
    val contrastEnabled: GLBool,
    val saturation: GLFloat,
    val temperatureColor: GLVec3,
    val temperatureEnabled: GLBool,
    val hue: GLFloat,
)
