// Stand-in for AndroidX core's MenuHostHelper: offers a selected menu item to its menu providers; nothing in the tree adds one, so no item is taken.
package androidx.core.view;

import android.view.MenuItem;

public class MenuHostHelper {
    /**
     * Always false in this stub; AndroidX offers the item to each added MenuProvider.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
