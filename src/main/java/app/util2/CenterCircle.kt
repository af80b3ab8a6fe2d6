package app.util2

import android.graphics.Path
import app.editor.model.ScreenCoordinate

/**
 * Adds the small circle that marks the mask centre.
 */
fun addCenterCircle(path: Path, center: ScreenCoordinate, radius: Float) {
    path.addCircle(center.x, center.y, radius, Path.Direction.CW)
}
