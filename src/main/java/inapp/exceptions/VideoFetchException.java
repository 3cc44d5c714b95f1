package inapp.exceptions;

/**
 * Thrown when the video of a native in-app could not be fetched.
 */
public final class VideoFetchException extends Exception {

    /**
     * The message is the only detail kept; no cause is attached.
     */
    public VideoFetchException(String message) {
        super(message);
    }
}
