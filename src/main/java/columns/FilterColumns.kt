/*
 * Filter fields: the preset used as identifier and its intensity.
 */
package columns

import app.editor.model.Preset

data class FilterColumns(@JvmField val id: Preset, @JvmField val intensity: Float)
