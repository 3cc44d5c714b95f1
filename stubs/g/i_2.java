// Stand-in for AppCompatDelegate's API 24 helper (R8-renamed g.i_2): a locale list from comma-separated language tags.
package g;

import android.os.LocaleList;

public final class i_2 {
    private i_2() {
    }

    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
