package app.preview

import androidx.annotation.StringRes

/**
 * Represents the message/error to display in the preview player component.
 */
class PreviewMessage(
    /**
     * The resource containing the title of the message to display.
     */
    @StringRes val titleRes: Int,
    /**
     * The resource containing a brief description of the message to display.
     */
    @StringRes val contentRes: Int,
    /**
     * The resource containing a more detailed description of the message to display.
     */
    @StringRes val expandedContentRes: Int,
    /**
     * The severity of this message.
     */
    val type: Severity
) {

    /**
     * Two levels only; callers choosing styling cannot assume any other severity exists.
     */
    enum class Severity {
        ERROR,
        WARNING
    }

    /**
     * Equality is by value: two instances built from the same three resource IDs and the same
     * severity are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewMessage) return false

        if (titleRes != other.titleRes) return false
        if (contentRes != other.contentRes) return false
        if (expandedContentRes != other.expandedContentRes) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Matches equals. For IDs 1, 2 and 3 the partial result is (1*31+2)*31+3 = 1026 before the
     * severity step. Overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = titleRes
        result = 31 * result + contentRes
        result = 31 * result + expandedContentRes
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreviewMessage(titleRes=$titleRes, contentRes=$contentRes, expandedContentRes=$expandedContentRes, type=$type)"
    }
}
