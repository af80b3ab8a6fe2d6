/*
 * Immutable holder for a single name string.
 */
package app.util2;

public final class AppNameHolder {
    public final String name;

    public AppNameHolder(final String name) {
        this.name = name;
    }
}
