/*
 * Turns the status bar's light setting on or off by changing window flags and a bit in the decor
 * view's system UI visibility. Subclasses reuse the stored window and clearSystemUiFlag.
 */
package app.window;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.feedback.SdkHelper;
import app.inapp.data.DebugFlags;

public class ApiWindowController extends DebugFlags {
    public final Window window;

    public ApiWindowController(Window window, SdkHelper sdkHelper) {
        super(11);
        this.window = window;
    }

    @Override
    public final void setLightStatusBar(boolean isLight) {
        // Switching on clears the translucent flag and enables bar backgrounds before setting
        // 0x2000. Switching off only clears that bit and leaves the window flags unchanged.
        if (isLight) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
        } else {
            clearSystemUiFlag(0x2000);
        }
    }

    /**
     * Clears only the given bits: for example, visibility 0x2010 with flag 0x2000 becomes 0x10.
     */
    public final void clearSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
