package inapp.exceptions;

/**
 * Thrown when an image or GIF of a native in-app could not be downloaded.
 */
public final class InAppDownloadException extends Exception {

    /**
     * The message is the only detail kept; no cause is attached.
     */
    public InAppDownloadException(String message) {
        super(message);
    }
}
