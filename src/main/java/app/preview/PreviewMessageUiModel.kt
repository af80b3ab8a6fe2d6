/*
 * Pairs a PreviewMessage with an expanded flag; PreviewMessagePresenter builds a new one on each
 * click and binds it, and equality and hashing cover both fields.
 */
package app.preview

/**
 * Model for the [PreviewMessageComponent].
 */
class PreviewMessageUiModel(
    /**
     * The message to display.
     */
    val message: PreviewMessage,

    /**
     * Whether the message is expanded or not.
     */
    val isExpanded: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewMessageUiModel) return false

        if (message != other.message) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Expanded adds 1, so a message with hash h gives h*31+1 when expanded and h*31 when
        // collapsed.
        result = 31 * result + (if (isExpanded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PreviewMessageUIModel(message=$message, isExpanded=$isExpanded)"
    }
}
