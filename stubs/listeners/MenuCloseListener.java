// Stand-in for AndroidX appcompat's MenuPresenter.Callback under the name the merged classes implement (onCloseMenu, onOpenSubMenu).
package listeners;

import androidx.appcompat.view.menu.MenuPresenter;

public interface MenuCloseListener extends MenuPresenter.Callback {
}
