/*
 * Exception fixed to error code 1 that carries a message and a cause.
 */
package app.di4;

public final class ProviderException extends ErrorCodeException {
    public ProviderException(String message, Throwable cause) {
        super(1, message, cause);
    }
}
