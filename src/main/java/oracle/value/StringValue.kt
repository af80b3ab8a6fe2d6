/*
 * Wraps a nullable string as a ValueSource that is equal and hashed by its text; toString gives
 * the text, or "null" when the value is null.
 */
package oracle.value

class StringValue(override val value: String?) : ValueSource {
    override fun equals(other: Any?): Boolean {
        return this === other || other is StringValue && value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "$value"
    }
}
