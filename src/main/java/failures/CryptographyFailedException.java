package failures;

/**
 * Thrown when encrypting or decrypting a payload fails.
 */
public final class CryptographyFailedException extends RuntimeException {
    public CryptographyFailedException(String message, Throwable cause) {
        // The underlying failure is kept as the cause for the stack trace.
        super(message, cause);
    }
}
