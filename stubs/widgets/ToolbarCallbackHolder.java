// Stand-in for AndroidX appcompat's Toolbar.OnMenuItemClickListener.
package widgets;

import android.view.MenuItem;

public interface ToolbarCallbackHolder {
    boolean onMenuItemClick(MenuItem item);
}
