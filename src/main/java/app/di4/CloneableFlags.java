/*
 * Pair of boolean flags whose clone makes a field-by-field copy; the catch cannot trigger, since
 * the class implements Cloneable.
 */
package app.di4;

public final class CloneableFlags implements Cloneable {
    public boolean enabled;
    public boolean visible;

    @Override
    public final Object clone() {
        try {
            return (CloneableFlags) super.clone();
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError();
        }
    }
}
