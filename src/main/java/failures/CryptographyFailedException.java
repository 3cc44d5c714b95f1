// Thrown when encrypting or decrypting a payload fails.
package failures;

public final class CryptographyFailedException extends RuntimeException {
    public CryptographyFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
