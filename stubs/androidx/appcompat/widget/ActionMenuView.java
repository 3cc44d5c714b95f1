// Stand-in for AndroidX appcompat's ActionMenuView: its item-click listener and menu-builder callback.
package androidx.appcompat.widget;

import menu.MenuPresenterCallback;
import widgets.MenuPresenterRef;

public class ActionMenuView {
    public MenuPresenterRef mOnMenuItemClickListener;
    public MenuPresenterCallback mMenuBuilderCallback;
}
