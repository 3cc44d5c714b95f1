package errors;

/**
 * Thrown when a request is built with parts that do not go together (e.g. a GET with a body).
 */
public final class InvalidRequestException extends RuntimeException {
    /**
     * It is unchecked, so request builders can throw it without declaring it.
     */
    public InvalidRequestException(String message) {
        super(message);
    }
}
