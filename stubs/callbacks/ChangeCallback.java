// Stand-in for a bundled view library's page-change callback: told of scrolling and of scroll-state changes.
package callbacks;

public interface ChangeCallback {
    void onScrolled(int position, float offset);

    void onStateChanged(int state);
}
