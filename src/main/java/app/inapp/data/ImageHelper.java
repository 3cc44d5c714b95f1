package app.inapp.data;

/**
 * Downloads notification images.
 */
public final class ImageHelper {
}
