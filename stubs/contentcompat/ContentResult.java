// Stand-in for AndroidX core's ContentInfoCompat: wraps the platform-specific content-info value.
package contentcompat;

public final class ContentResult {
    public final Object compat;

    public ContentResult(Object compat) {
        this.compat = compat;
    }

    @Override
    public String toString() {
        return compat.toString();
    }
}
