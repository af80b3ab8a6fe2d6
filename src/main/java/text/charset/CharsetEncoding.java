/*
 * Value object for an encoding name. Equality and hashing depend only on the name, so two
 * instances with the same name act as the same key in hash-based collections.
 */
package text.charset;

import java.util.Objects;

public final class CharsetEncoding {
    public final String name;

    public CharsetEncoding(String name) {
        // Rejecting null here lets equals and hashCode dereference name without a check.
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CharsetEncoding)) {
            return false;
        }

        CharsetEncoding that = (CharsetEncoding) other;
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Derived from the name alone, which keeps it consistent with equals.
        return 1000003 ^ name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
