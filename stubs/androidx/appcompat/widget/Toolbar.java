// Stand-in for AndroidX appcompat's Toolbar: the menu host and the menu-item listener it hands items to.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;
import widgets.ToolbarCallbackHolder;

public class Toolbar {
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public ToolbarCallbackHolder mOnMenuItemClickListener;
}
