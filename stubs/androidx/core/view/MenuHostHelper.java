// Stand-in for AndroidX core's MenuHostHelper: offers a selected menu item to the added providers in order.
package androidx.core.view;

import android.view.MenuItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class MenuHostHelper {
    private final List<Predicate<MenuItem>> providers = new CopyOnWriteArrayList<>();

    public void addMenuProvider(Predicate<MenuItem> provider) {
        providers.add(provider);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (Predicate<MenuItem> provider : providers) {
            if (provider.test(item)) {
                return true;
            }
        }
        return false;
    }
}
