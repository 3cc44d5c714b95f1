// Stand-in for AndroidX appcompat's ActionMenuView.OnMenuItemClickListener.
package widgets;

import android.view.MenuItem;

public interface MenuPresenterRef {
    boolean onMenuItemClick(MenuItem item);
}
