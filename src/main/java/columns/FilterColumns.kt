package columns

import app.editor.model.Preset

/**
 * Both id and intensity are non-null, so a row needs both.
 */
data class FilterColumns(val id: Preset, val intensity: Float)
