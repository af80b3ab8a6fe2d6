package app.editor.model

/**
 * A simple data class used to store the estimated exporting time and file size of a project rendered at a specific resolution
 *
 * @param exportTimeSeconds the time it is estimated to require to export the current project, in seconds
 * @param fileSizeMegaBytes the size of the file resulted once the project is exported, in megaBytes
 */
data class ExportEstimation(
    val exportTimeSeconds: Int,
    val fileSizeMegaBytes: Int
)
