/*
 * Adds navigation bar handling to the inherited status bar logic, using the same window and
 * clearSystemUiFlag, with bit 0x10 and the translucent navigation flag.
 */
package app.window;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.feedback.SdkHelper;

public final class LightNavigationBarController extends ApiWindowController {

    public LightNavigationBarController(Window window, SdkHelper sdkHelper) {
        super(window, sdkHelper);
    }

    @Override
    public final void setLightNavigationBar(boolean lightNavigationBar) {
        // Switching on clears translucent navigation and enables bar backgrounds before setting
        // 0x10. Switching off only clears that bit.
        if (lightNavigationBar) {
            Window window = this.window;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
            return;
        }
        clearSystemUiFlag(0x10);
    }
}
