package app.exceptions;

/**
 * Thrown when a network job is asked for while the account or the SDK is disabled.
 */
public final class DisabledException extends Exception {
    public DisabledException(String message) {
        super(message);
    }
}
