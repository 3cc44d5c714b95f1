// Stand-in for AppCompatDelegate's API 33 helper (R8-renamed g.j_2): reads and sets the application locales on the locale service.
package g;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class j_2 {
    private j_2() {
    }

    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
