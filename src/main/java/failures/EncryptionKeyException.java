package failures;

/**
 * Thrown when the key given for encryption cannot be used (wrong length or format).
 */
public final class EncryptionKeyException extends RuntimeException {
    public EncryptionKeyException(String message, Throwable cause) {
        // It is unchecked, and the cause keeps the original failure.
        super(message, cause);
    }
}
