package app.editor.model

/**
 * A data class used to store several export estimations at once, keyed by [Resolution]
 */
data class ExportEstimations(
    val estimations: Map<Resolution, ExportEstimation>
)
