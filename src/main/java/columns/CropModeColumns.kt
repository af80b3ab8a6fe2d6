/*
 * Crop mode fields: the crop type plus position, scale factor and rotation values.
 */
package columns

import app.project.entity.CropType

data class CropModeColumns(
    @JvmField val type: CropType,
    @JvmField val positionX: Float,
    @JvmField val positionY: Float,
    @JvmField val scaleFactor: Float,
    @JvmField val rotation: Float,
)
