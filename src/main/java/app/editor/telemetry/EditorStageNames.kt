package app.editor.telemetry

/**
 * Names of the stages an error can happen in, as logged with an error.
 */
object EditorStageNames {
    /**
     * An unknown stage is named "unknown".
     */
    fun stageName(category: ErrorCategory): String = when (category) {
        1 -> "general"
        2 -> "app_setup"
        3 -> "export"
        4 -> "project"
        5 -> "media"
        6 -> "editor"
        7 -> "music"
        else -> "unknown"
    }
}
