/*
 * Formats the error message for an unsupported adapter view type.
 */
package app.changelog

internal class UnsupportedViewTypeMessage(private val viewType: Int) : () -> String {
    override fun invoke(): String {
        return "How did you end up here? ViewType $viewType is not supported."
    }
}
