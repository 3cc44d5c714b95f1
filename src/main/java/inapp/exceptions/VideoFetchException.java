// Thrown when the video of a native in-app could not be fetched.
package inapp.exceptions;

public final class VideoFetchException extends Exception {

    public VideoFetchException(String message) {
        super(message);
    }
}
