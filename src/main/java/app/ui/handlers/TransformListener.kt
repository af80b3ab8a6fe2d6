package app.ui.handlers

import app.editor.model.ScreenCoordinate

/**
 * Translation is in pixels with Y up, scale is a ratio, and rotation is in degrees within [0,
 * 360).
 */
internal interface TransformListener {
    fun onTransform(translation: ScreenCoordinate, scale: Float, rotation: Float)
}
