// Stand-in for AndroidX appcompat's MenuBuilder, the menu that MenuPresenter and MenuBuilder callbacks receive (app.feedback.SdkHelper, inapp.ResourceWrapper).
package androidx.appcompat.view.menu;

import android.view.Menu;
import android.view.MenuItem;

public abstract class MenuBuilder implements Menu {
    /** Told of item selection and of menu mode changes. */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
