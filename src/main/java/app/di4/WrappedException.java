/*
 * Wraps any throwable as a RemoteError, passing it on as the cause.
 */
package app.di4;

public final class WrappedException extends RemoteError {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
