// Stand-in for AndroidX appcompat's AppCompatDelegateImpl as its action-menu callbacks use it: the window, and closing the action menu.
package ui;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class WindowHolder {
    public Window window;
    private boolean closingActionMenu;

    /** Tells the window callback the action-bar panel closed, once per close. */
    public void onMenuClosed(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        try {
            // Unlike AppCompat, no popups are dismissed and no destroyed check is made.
            Window.Callback callback = window.getCallback();
            if (callback != null) {
                callback.onPanelClosed(108, menu);
            }
        } finally {
            closingActionMenu = false;
        }
    }
}
