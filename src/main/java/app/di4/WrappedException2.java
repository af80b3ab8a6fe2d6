package app.di4;

/**
 * An {@link Exception} that wraps another {@link Throwable}.
 */
public final class WrappedException2 extends Exception {
    /**
     * getCause() returns the given throwable. The message is its toString(), or null for a null
     * cause.
     */
    public WrappedException2(Throwable throwable) {
        super(throwable);
    }
}
