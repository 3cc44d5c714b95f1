// Stand-in for AndroidX appcompat's MenuBuilder.Callback under the name the merged classes implement (item selection).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemCallback extends MenuBuilder.Callback {
}
