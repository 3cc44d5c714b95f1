// Stand-in for LocaleListCompat (R8-renamed K.h): a locale list; b is the empty one.
package K;

import android.os.LocaleList;

public final class h {
    public static final h b = new h(new k_2(LocaleList.getEmptyLocaleList()));

    public final k_2 a;

    public h(k_2 impl) {
        this.a = impl;
    }
}
