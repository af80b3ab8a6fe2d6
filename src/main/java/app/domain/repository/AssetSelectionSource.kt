/*
 * Declares one non-suspending call that turns a list of integer pairs into a ProjectSettings
 * aspect ratio.
 */
package app.domain.repository

import app.editor.model.ProjectSettings

interface AssetSelectionSource {
    fun createSelectionPlan(ranges: List<Pair<Int, Int>>): ProjectSettings.AspectRatio
}
