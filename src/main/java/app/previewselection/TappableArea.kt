/*
 * A tappable region: a rectangle plus its rotation in degrees about its own center, as used for
 * hit-testing.
 */
package app.previewselection

import android.graphics.RectF

data class TappableArea(val rectF: RectF, val rotation: Float)
