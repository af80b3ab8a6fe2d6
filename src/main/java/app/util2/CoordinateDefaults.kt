package app.util2

import app.editor.model.NormalizedScreenCoordinate

/** Default placement values for framings. */
object CoordinateDefaults {
    /** The screen centre. */
    val defaultPosition = NormalizedScreenCoordinate(0.5f, 0.5f)
}
