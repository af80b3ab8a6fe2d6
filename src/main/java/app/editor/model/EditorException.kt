/*
 * Defines editor failures as singleton exceptions, each carrying a fixed snake_case message key.
 */
package app.editor.model

sealed class EditorException(override val message: String) : Exception(message) {
    object VeltatixFailure : EditorException("veltatix_failure")
    object CompileTimelineFailure :
        EditorException("compile_timeline_failure")
}
