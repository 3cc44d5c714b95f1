// Thrown when the key given for encryption cannot be used (wrong length or format).
package failures;

public final class EncryptionKeyException extends RuntimeException {
    public EncryptionKeyException(String message, Throwable cause) {
        super(message, cause);
    }
}
