// Stand-in for AndroidX appcompat's Toolbar menu-click listener: the menu host first, then the toolbar's own listener.
package loading;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import widgets.MenuPresenterRef;

public class ToolbarHolder implements MenuPresenterRef {
    public final Toolbar toolbar;

    public ToolbarHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (toolbar.mMenuHostHelper.onMenuItemSelected(item)) {
            return true;
        }
        return toolbar.mOnMenuItemClickListener != null && toolbar.mOnMenuItemClickListener.onMenuItemClick(item);
    }
}
