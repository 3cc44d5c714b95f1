package inapp.nativeview;

/**
 * A native in-app view; its tag names its log lines.
 */
public class NativeView {
    public final String tag;

    /**
     * The tag starts every log line this view writes.
     */
    public NativeView(String tag) {
        this.tag = tag;
    }
}
