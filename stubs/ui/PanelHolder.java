// Stand-in for AndroidX appcompat's ToolbarActionBar as its menu callbacks use it: the toolbar's overflow menu and the window callback.
package ui;

import android.view.Window;

public class PanelHolder {
    /** The decor toolbar whose overflow menu may be showing. */
    public static class Presenter {
        public OverflowMenu menu;
    }

    public interface OverflowMenu {
        boolean isShowing();
    }

    /** The window callback of the action bar, wrapping the activity's own callback in window. */
    public abstract static class WindowCallback implements Window.Callback {
        public Window.Callback window;
    }

    public Presenter presenter;
    public WindowCallback callback;
}
