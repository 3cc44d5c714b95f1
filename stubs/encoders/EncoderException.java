// Stand-in for firebase-encoders' EncodingException, as json2 throws it.
package encoders;

public class EncoderException extends RuntimeException {
    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
