/*
 * Single-method contract for looking up a string by section and key.
 */
package app.util2;

public interface StringResolver {
    public abstract String resolveString(String section, String key);
}
