// Downloads notification images.
package app.inapp.data;

public final class ImageHelper {
}
