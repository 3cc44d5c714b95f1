// Stand-in for AndroidX appcompat's MenuBuilder.Callback as ActionMenuView holds it (menu mode changes).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback extends MenuBuilder.Callback {
}
