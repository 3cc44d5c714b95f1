// Stand-in for AndroidX core's Preconditions.checkNotNull, as support.tasks.SupportRunnable calls it.
package payload;

public final class PushPayloadUtils {
    private PushPayloadUtils() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
