package errors;

/**
 * Thrown when a native in-app cannot be placed: an unsupported nudge position, or media without a size.
 */
public final class InAppPositionException extends Exception {

    // The trigger evaluator throws it without a message when its module cache is missing.
    public InAppPositionException() {
        // getMessage() returns null for this form, so logs of it carry no text.
        super();
    }

    public InAppPositionException(String message) {
        super(message);
    }

    // The int is the failure code that came with the message; the view builders pass 0.
    public InAppPositionException(String message, int code) {
        super(message);
    }
}
