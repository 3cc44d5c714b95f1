// A native in-app view; its tag names its log lines.
package inapp.nativeview;

public class NativeView {
    public final String tag;

    public NativeView(String tag) {
        this.tag = tag;
    }
}
